/*
 * Moves an arrow in a straight line from a start point along its rotation after shoot is called,
 * and copies the position, rotation and scale onto the element on every update. The owner aims
 * with mRotation and calls shoot; each update then adds distance, and when the point leaves the
 * region the listener gets onOutBound and the motion goes back to idle.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class ArrowMotion extends Motion {

	public static final int ARROWMOTION_NONE = 0;
	public static final int ARROWMOTION_SHOOT = 1;

    /**
     * Written by the owner to place and aim the arrow, and copied onto the element in every state.
     */
    public float mPosX, mPosY, mRotation; 
    public int mState = ARROWMOTION_NONE;
    private float mCount = 0;
	private float mStartX;
	private float mStartY;
	private float mAccelerate;
	public ArrowMotion(MotionListener motionListener, RectF rectf, int speed, float scale) {
		super(motionListener, rectf, speed, scale);
	}

	@Override
	protected void reset() {
		mCount = 0;
	}

	@Override
	protected void update(RectF rectF, MovingElement movingElement, long tElapsedTime) {		
		switch (mState) {
		case ARROWMOTION_NONE:
			
			break;
		case ARROWMOTION_SHOOT:
			
			// Distance in pixels: with speed 0.5 a 16 ms frame adds 8 and a 1 ms frame adds 0.5.
			mCount += mAccelerate * tElapsedTime; 
			// travel along the arrow's direction from the start point
			mPosY = (float)(mStartY + Math.sin((mRotation - 90) * Math.PI / 180) * mCount);
			// Subtracting 90 degrees makes rotation 0 point up: cos(-90°) is 0 and sin(-90°) is
			// -1, so only y shrinks by mCount.
			mPosX = (float)(mStartX + Math.cos((mRotation - 90) * Math.PI / 180) * mCount);
			
		    // Out of Bound
			if (mPosX < mRegion.left || mPosX > mRegion.right
					|| mPosY < mRegion.top || mPosY > mRegion.bottom) {
				if ( mMotionListener != null )
					mMotionListener.onOutBound(movingElement);
				// Clearing mCount and the state stops the flight, but the last out-of-bound
				// position is still copied below.
				mCount = 0;
				mState = ARROWMOTION_NONE;
				
			}
			break;
		default:
			
			break;
		}
		
		movingElement.mPosX = mPosX;
		movingElement.mPosY = mPosY;
		movingElement.mRotation = mRotation;
		movingElement.mScale = mScale;
		
	}
	
	/**
	 * Arms the shot only; mCount is not cleared here, so a fresh flight relies on reset or the
	 * out-of-bound branch having zeroed it.
	 */
	public void shoot(float speed, float x, float y)
	{
		mState = ARROWMOTION_SHOOT;
		mStartX = x;
		mStartY = y;
		mAccelerate = speed;
	}

}
