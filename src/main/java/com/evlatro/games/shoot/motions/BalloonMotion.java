/*
 * Moves an element across its inner region in a sine wave: x steps sideways at a fixed rate and
 * bounces at the edges, and y follows the sine of a phase that grows with time. Each time the wave
 * passes its middle, a new amplitude is drawn, so the swings vary in height.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class BalloonMotion extends Motion {
	private int mDirection = 1; 
	private float mSinkspeed;
	private float mX = 0;
	private float mY = 0;
	private boolean mIsLookforZero = true;
	private int mAmplitude = -1;
	private float m_MV = 0.03f;
	private float mCrds = 0;
	
	public BalloonMotion(MotionListener motionListener, RectF rectf, int speed, float scale) {
		super(motionListener, rectf, speed, scale);
		
		mX = mRand.nextInt((int)rectf.width()) + rectf.left;
		mDirection = mRand.nextInt(2) == 1 ? 1 : -1;
	}

	@Override
	protected void reset() {
		mX = 0;
		mY = 0;
		m_MV = 0.03f;
		mCrds = 0;
		// Picks a new random x across the full region width and a random side direction.
		mX = mRand.nextInt((int)mRegion.width()) + mRegion.left;
		mDirection = mRand.nextInt(2) == 1 ? 1 : -1;
	}

	@Override
	protected void update(RectF rectf, MovingElement movingElement, long tElapsedTime) {
		// Move in sine wave
		int ampitude = (int)rectf.height();
		int yOrg = ampitude / 2;
		
		if ( mAmplitude == -1 )
		{
			// The amplitude is between a quarter and half the region height; e.g. height 400 gives
			// yOrg 200 and an amplitude of 100 to 199, so y stays inside the region.
			mAmplitude = mRand.nextInt(yOrg/2) + yOrg/2;
		}
		// Both steps grow with the frame time: 9 px and 0.3 rad per second.
		mSinkspeed = 9.0f * tElapsedTime / 1000;
		m_MV = 0.3f  * tElapsedTime / 1000;
		mCrds = mCrds + m_MV;
		mX = mX + mSinkspeed * mDirection;
		mY = (float) (mAmplitude * Math.sin(mCrds));
		
		if ( mIsLookforZero )
		{
			// A ±1 px band around zero counts as a crossing; the flag stays off until y leaves the
			// band, so each crossing draws only one new amplitude.
			if ( mY > -1 && mY < 1 )
			{
				mIsLookforZero = false;
				mAmplitude = -1;
			}
		}
		else 
		{
			if ( mY > -1 && mY < 1 )
				;
			else
				mIsLookforZero = true;
		}
		
		movingElement.mPosX = mX;
		movingElement.mPosY = mY + yOrg + rectf.top;
		
		// inside screen
		if (movingElement.mPosX < rectf.left) {
			mDirection = 1;
			movingElement.mPosX = rectf.left;
		} else if (movingElement.mPosX > rectf.right) {
			mDirection = -1;
			movingElement.mPosX = rectf.right;
		}
		
	}

}
