/*
 * Creates a GameController, passing every argument through unchanged.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;

public class GameControllerFactory 
{
	public GameController create (GameControllerListener listener, Context context, int width, int height, float scale, HeaderUIController headerUIController)
	{
		return new GameController(listener, context, width, height, scale, headerUIController);
	}
}
