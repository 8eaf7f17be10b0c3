/*
 * Flies an element sideways at 0.1 px per ms in the motion's direction. Once it is a full width
 * beyond the left edge, or beyond the region width plus its width, it is sent back from a random
 * spot up to eight widths further out, at a new random height. It starts at a random point in its
 * inner region.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class BirdMotion extends Motion {

	public BirdMotion(MotionListener motionListener, RectF rectf,
			int speed, float scale) {
		super(motionListener, rectf, speed, scale);
	}

	@Override
	protected void update(RectF rectF, MovingElement movingElement, long tElapsedTime) {
		
		int w = movingElement.getWidth();
		
		movingElement.mPosX += ((float) mHDirection * tElapsedTime / 10.0f);
		
		// The element's own direction is set opposite to the motion's, e.g. -1 while flying right,
		// on every update.
		movingElement.mHDirection = mHDirection == 1 ? -1 : 1;
		
		if ( movingElement.mPosX < mRegion.left - w )
		{
			// The direction check limits the repositioning to once per pass: after the flip, the
			// element is still out of range while it flies back in and must not be moved again.
			if ( mHDirection != 1 )
			{
				mHDirection = 1;
				// Places the element up to 8 widths beyond the left edge. nextInt throws if the
				// width is 0.
				movingElement.mPosX = mRegion.left - w - mRand.nextInt(w * 8);
				RectF rectf2 = findInnerRegion(movingElement);
				// The new height is drawn inside the inner region, so each pass crosses at a
				// different level.
				movingElement.mPosY = mRand.nextInt((int)(rectf2.height() )) + rectf2.top;
			}
		} 
		else if ( movingElement.mPosX > mRegion.width() + w  )
		{
			if ( mHDirection != -1 )
			{
				mHDirection = -1;
				movingElement.mPosX = mRegion.width() + w + mRand.nextInt(w * 8);
				RectF rectf2 = findInnerRegion(movingElement);
				movingElement.mPosY = mRand.nextInt((int)(rectf2.height() )) + rectf2.top;
			}
		}
	}

	@Override
	protected void reset() {
		
	}


    @Override
    protected void randomPosition(MovingElement movingElement)
    {
    	RectF innerRegion = findInnerRegion(movingElement);
    	
    	movingElement.mPosX = mRand.nextInt((int)(innerRegion.width())) + innerRegion.left;
    	movingElement.mPosY = mRand.nextInt((int)(innerRegion.height())) + innerRegion.top;

    }

}
