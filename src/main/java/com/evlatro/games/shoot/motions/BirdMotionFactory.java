package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class BirdMotionFactory implements MotionFactory {

	@Override
	public Motion create(MotionListener motionListener, RectF rectf, int speed, float scale) {
		return new BirdMotion(motionListener, rectf, speed, scale);
	}
	
}
