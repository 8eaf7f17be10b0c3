/*
 * Supplies PlaneHeaderUIController wherever a HeaderUIControllerFactory is expected.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;

public class PlaneHeaderUIControllerFactory extends HeaderUIControllerFactory {
	@Override
	public HeaderUIController create(Context context, int width, int height)
	{
		return new PlaneHeaderUIController(context, width, height);
	}
}
