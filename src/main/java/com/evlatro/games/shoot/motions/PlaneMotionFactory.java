/*
 * Builds a PlaneMotion from the listener, region, speed and scale given to each create call.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class PlaneMotionFactory implements MotionFactory {
	public Motion create(MotionListener ml, RectF region, int speed, float scale) {
		return new PlaneMotion(ml, region, speed, scale);
	}
}
