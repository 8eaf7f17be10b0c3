/*
 * Creates a BuddhaHeaderUIController for the given context and header size, for callers of
 * HeaderUIControllerFactory.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;

public class BuddhaHeaderUIControllerFactory extends HeaderUIControllerFactory{

	@Override
	public HeaderUIController create(Context context, int width, int height) {
		return new BuddhaHeaderUIController(context, width, height);
	}

}
