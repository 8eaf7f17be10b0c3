/*
 * Base class for element motions that keeps the region, speed, scale, listener and a shared random
 * source. start calls reset and then randomPosition. updateMotion then runs each frame: it either
 * pins a following element at an offset from its target or hands update the inner region.
 * findInnerRegion reuses one RectF, so each call overwrites the previous result.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

import java.util.Random;

public abstract class Motion {
	
	protected float mScale = 1;
	
	protected MotionListener mMotionListener = null;
	protected Random mRand = new Random();
	public RectF mRegion;	
    protected int mSpeed;
    /**
     * Callers that keep the returned rectangle see it change on the next findInnerRegion call.
     */
    protected RectF mInnerRegion;
	public int mVDirection = 1;
	public int mHDirection = 1;
	
    public Motion(MotionListener listener, RectF rectf, int speed, float scale) {
    	
    	mMotionListener = listener;
    	mRegion = rectf;
    	mSpeed = speed;
    	mInnerRegion = new RectF();
    	mScale = scale;
    }

	public void setScale(float scale) {
		mScale = scale;
	}
    protected abstract void reset();
    protected abstract void update(RectF rectF, MovingElement movingElement, long tElapsedTime);
    
    public void start(MovingElement movingElement)
    {
    	// reset runs before randomPosition, so state cleared here can be set again during
    	// positioning.
    	reset();
    	randomPosition(movingElement);
    }
    
    protected void randomPosition(MovingElement movingElement)
    {
    	RectF innerRegion = findInnerRegion(movingElement);
    	// nextInt needs a bound of at least 1; e.g. a region 100 wide and an element 40 wide give
    	// width 20, so x runs from left+40 to left+59.
    	movingElement.mPosX = mRand.nextInt((int)innerRegion.width()) + innerRegion.left;
    	movingElement.mPosY = mRand.nextInt((int)innerRegion.height()) + innerRegion.top;
    }
    
    public void updateMotion(MovingElement movingElement, long tElapsedTime)
    {    	
    	// A zero or negative elapsed time skips the frame, so neither following nor update runs.
    	if (tElapsedTime > 0) {
    		if ( movingElement.mIsFollowingObject )
    		{
    			// Following bypasses update: the element sits at its target's position minus the
    			// stored offset.
    			movingElement.mPosX = movingElement.mTargetFollowingObject.mPosX - movingElement.mTargetFollowingObjectDeltaPos.x;
    			movingElement.mPosY = movingElement.mTargetFollowingObject.mPosY - movingElement.mTargetFollowingObjectDeltaPos.y;
    		}
    		else 
    		{
	    		RectF innerRegion = findInnerRegion(movingElement);		
	    		update(innerRegion, movingElement, tElapsedTime);
    		}
    	}    	
    }
    
    protected RectF findInnerRegion(final MovingElement movingElement)
    {
    	final int w = movingElement.getWidth();
    	final int h = movingElement.getHeight();
    	
    	// region shrunk by the element's size on every side
    	mInnerRegion.left = (int)(mRegion.left + w);
    	mInnerRegion.right = (int)(mRegion.right - w);
    	mInnerRegion.top = (int)(mRegion.top + h);
    	mInnerRegion.bottom = (int)(mRegion.bottom - h);
    	
    	return mInnerRegion;
    }

}
