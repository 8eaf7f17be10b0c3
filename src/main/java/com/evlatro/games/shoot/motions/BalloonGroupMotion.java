/*
 * Places an element at a random point in a disc centred in its inner region; update does nothing,
 * so the element stays where start put it.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class BalloonGroupMotion extends Motion {

	double mThera;
	float mR;
	
	public BalloonGroupMotion(MotionListener motionListener, RectF rectf,
			int speed, float scale) {
		super(motionListener, rectf, speed, scale);
	}

	@Override
	protected void reset() {
		
	}

	@Override
	protected void update(RectF rectF, MovingElement movingElement, long tElapsedTime) {
		

	}

	@Override
	protected void randomPosition(MovingElement movingElement)
    {
		RectF rectf = findInnerRegion(movingElement);

		// The radius is below half the shorter side, so the point stays inside the inner region;
		// e.g. a 200×100 region gives a radius of 0 to 49.
		mR = rectf.width() > rectf.height() ? (float)mRand.nextInt((int)rectf.height()/2) : mRand.nextInt((int)rectf.width()/2);
		mThera = (mRand.nextInt(360) * Math.PI / 180 );
		float x = (rectf.width()/2) + rectf.left;
		float y = (rectf.height()/2) + rectf.top;

		x -= (float)(mR*Math.cos(mThera));
		y += (float)(mR*Math.sin(mThera));
    	
		movingElement.mPosX = x;
		movingElement.mPosY = y;
    }	
}
