package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

/**
 * Creates BalloonLoadingMotions that all share one mBalloonComeDown value.
 */
public class BalloonLoadingMotionFactory implements MotionFactory {
	
	protected int mBalloonComeDown;
	
	public BalloonLoadingMotionFactory(int balloonComeDown) {
		mBalloonComeDown = balloonComeDown;
	}
	
	@Override
	public Motion create(MotionListener motionListener, RectF rectf, int speed, float scale) {
		return new BalloonLoadingMotion(motionListener, rectf, speed, scale, mBalloonComeDown);
	}

}
