/*
 * Builds a BuddhaGameController from the given listener, context, render size, scale and header
 * controller, so callers of GameControllerFactory get this game's controller.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;

public class BuddhaGameControllerFactory extends GameControllerFactory {
	@Override
	public GameController create(
	   		 GameControllerListener listener,
			 Context context,	   		
			 int renderWidth, int renderHeight, float scale, 
	 		 HeaderUIController headerUIController) {
		
		return new BuddhaGameController(
				listener, context,
				renderWidth, renderHeight,
				scale, headerUIController);
	}
}
