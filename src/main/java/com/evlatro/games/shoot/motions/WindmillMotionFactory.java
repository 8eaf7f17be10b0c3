/*
 * Creates a WindmillMotion for each call, passing listener, region, speed and scale through
 * unchanged.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class WindmillMotionFactory implements MotionFactory {

	@Override
	public Motion create(MotionListener ml, RectF region, int speed, float scale) {
		return new WindmillMotion(ml, region, speed, scale);
	}

}
