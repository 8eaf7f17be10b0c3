/*
 * Walks an element leftward from just past the region width, at a random height, moving its own
 * width every 16 seconds. Once x reaches the inner region's left edge, it calls the listener on
 * each update.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class PeopleForwardMotion extends Motion {

	
	public PeopleForwardMotion(MotionListener motionListener, RectF rectf,
			int speed, float scale) {
		super(motionListener, rectf, speed, scale);
	}

	@Override
	protected void reset() {
		
	}

	@Override
	protected void update(RectF rectF, MovingElement movingElement, long tElapsedTime) {
		float elementwidth = movingElement.getWidth();
		
		if ( movingElement.mPosX > rectF.left)
			movingElement.mPosX -= elementwidth * tElapsedTime / 16000;
		else
			mMotionListener.onOutBound(movingElement);
   
	}

    @Override
    protected void randomPosition(MovingElement movingElement)
    {
    	// from right
    	movingElement.mPosX = (mRegion.width() + movingElement.getWidth()/2);
    	// y runs from top − height/2 to top + regionHeight − 1 − height/2.
    	movingElement.mPosY = mRand.nextInt((int)(mRegion.height())) + mRegion.top - movingElement.getHeight()/2.0f;
    }

}
