package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class StaticBalloonMotion extends Motion {
	private float mX = 0;
	private float mY = 0;

	public StaticBalloonMotion(MotionListener l, RectF r, int speed, float scale) {
		super(l, r, speed, scale);

		// The region must be at least 1 wide and 1 high, or nextInt throws.
		mX = mRand.nextInt((int) r.width()) + r.left;
		mY = mRand.nextInt((int) r.height()) + r.top;
	}

	@Override
	protected void reset() {
		// A reused element gets a new random spot in the region, as the constructor picks one.
		mX = mRand.nextInt((int) mRegion.width()) + mRegion.left;
		mY = mRand.nextInt((int) mRegion.height()) + mRegion.top;
	}

	@Override
	protected void update(RectF r, MovingElement e, long delta) {
		e.mPosX = mX;
		e.mPosY = mY;
	}
}
