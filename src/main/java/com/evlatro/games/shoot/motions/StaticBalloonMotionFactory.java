/*
 * Creates a StaticBalloonMotion for each call, passing listener, region, speed and scale through
 * unchanged.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class StaticBalloonMotionFactory implements MotionFactory {

	public Motion create(MotionListener ml, RectF region, int speed, float scale) {
		return new StaticBalloonMotion(ml, region, speed, scale);
	}

}
