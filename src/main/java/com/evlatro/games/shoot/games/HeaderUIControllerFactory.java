/*
 * Creates the default HeaderUIController; PlaneHeaderUIControllerFactory overrides create to
 * supply another.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;

public class HeaderUIControllerFactory 
{
	public HeaderUIController create(Context context, int width, int height)
	{
		return new HeaderUIController(context, width, height);
	}
}
