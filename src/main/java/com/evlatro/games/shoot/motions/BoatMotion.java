/*
 * Moves an element back and forth at 0.01 px per ms while bobbing it 20·scale px around a fixed
 * height. randomPosition starts it at the right edge at the region's bottom, heading left; the
 * direction flips when x passes either edge.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class BoatMotion extends Motion
{
	protected int mDirection = -1;
	private final float FloatingAmpitue = 20;
	private float mFloatingThera;
	private float mTargetY;
	
	public BoatMotion(MotionListener motionListener, RectF rectf, int speed, float scale) {
		super(motionListener, rectf, speed, scale);
		mFloatingThera = 0;
		mTargetY = 0;
	}

	@Override
	protected void reset() {
		mDirection = -1;
		mFloatingThera = 0;
		mTargetY = 0;
	}

	@Override
	protected void update(RectF rectf, MovingElement movingElement, long tElapsedTime) {
		float boatspeedFactor = 100;
		movingElement.mPosX += mDirection * tElapsedTime / boatspeedFactor;

		// Uses the phase from before this update's step, so the first update after reset puts the
		// boat exactly at mTargetY.
		movingElement.mPosY = mTargetY + (float)(FloatingAmpitue*mScale*Math.sin(mFloatingThera));
		// The phase step grows with the frame time, 1.5 rad per second, and it wraps at 2π to keep
		// the float bounded.
		mFloatingThera += 1.5f * tElapsedTime / 1000;
		if ( mFloatingThera > (2 * Math.PI) ) mFloatingThera -= (2 * Math.PI);
		
		// x is not clamped, so the boat can pass an edge by one step before it turns.
		if ( movingElement.mPosX < mRegion.left )
		{
			mDirection = 1;
		}
		else if ( movingElement.mPosX > mRegion.left + mRegion.width() )
		{
			mDirection = -1;
		}
	}


    @Override
    protected void randomPosition(MovingElement movingElement)
    {
    	// from right
    	movingElement.mPosX = (mRegion.left + mRegion.width());
    	// start runs reset first, which zeroes mTargetY; this then sets the bobbing centre to the
    	// bottom edge.
    	mTargetY = movingElement.mPosY = (mRegion.top + mRegion.height());
    }
}
