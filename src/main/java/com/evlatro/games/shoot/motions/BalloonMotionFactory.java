/*
 * Builds a BalloonMotion from the listener, region, speed and scale passed to create.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class BalloonMotionFactory implements MotionFactory {
	
	@Override
	public Motion create(MotionListener motionListener, RectF rectf, int speed, float scale) {
		return new BalloonMotion(motionListener, rectf, speed, scale);
	}
	
}
