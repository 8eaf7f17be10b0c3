/*
 * Creates RotateMotions that all share the direction fixed when this factory was built, passing
 * the other arguments through unchanged.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class RotateMotionFactory implements MotionFactory {
	public boolean mIsClockwise;

	public RotateMotionFactory(boolean isClockwise) {
		mIsClockwise = isClockwise;
	}

	@Override
	public Motion create(MotionListener ml, RectF region, int speed, float scale) {
		return new RotateMotion(ml, region, speed, scale, mIsClockwise);
	}
}
