/*
 * Holds the ordered levels that GameController plays one after another; IsStretchAlignWidth
 * defaults to true and is passed to each level's AnimatedScene.
 */
package com.evlatro.games.shoot.games;

import java.util.ArrayList;

public class GameLevelConfiguration 
{
	public ArrayList<GameLevel> GameLevels;
	public String ThumbImageFilename;
	public long MinScore;
	public boolean IsStretchAlignWidth;

	public GameLevelConfiguration ()
	{
		GameLevels = new ArrayList<GameLevel>();
		MinScore = 0;
		IsStretchAlignWidth = true;
	}
	
	public void addLevel (GameLevel level)
	{
		GameLevels.add(level);
	}
}
