/*
 * Holds one level's settings, which GameController.startLevel reads: config items that each become
 * a controller tree, a background given as a dynamic bitmap or else an asset filename, an optional
 * foreground drawn over everything, the mission text shown before play, and optional fill and
 * whole-frame filter paints.
 */
package com.evlatro.games.shoot.games;

import android.graphics.Paint;

import com.evlatro.games.shoot.game.dynamicBitmaps.DynamicBitmap;

import java.util.ArrayList;
import java.util.List;

public class GameLevel 
{
    public List<GameLevelConfigurationItem> ConfigItems;
    public String BackgroundImageFilename;
    public DynamicBitmap BackgroundDynamicBitmap;
    public DynamicBitmap TopLevelForegroundDynamicBitmap;
    public String SkyImageFilename;
	public String LevelMission;
	public Paint FillBackgroundPaint;
	
	/*** Color filter value for entire game in this level (filter command). **/
	public Paint ColorFilterForEntire;
	
	public GameLevel()
	{
	    ConfigItems = new ArrayList<GameLevelConfigurationItem>();
	    BackgroundDynamicBitmap = null;
	    TopLevelForegroundDynamicBitmap = null;
	    FillBackgroundPaint = null;
	    ColorFilterForEntire = null;
	}
	
	public void addConfigItem (GameLevelConfigurationItem subItem)
	{
		ConfigItems.add(subItem);
	}
}
