/*
 * Copies a position and rotation set by the owner, plus the motion's scale, onto the element on
 * every update; it computes no movement of its own.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class BowMotion extends Motion {

    /**
     * start still places the element at a random point, but the next update overwrites it with
     * these values.
     */
    public float mPosX, mPosY, mRotation;
    
	public BowMotion(MotionListener motionListener, RectF rectf, int speed, float scale) {
		super(motionListener, rectf, speed, scale);
	}

	@Override
	protected void reset() {
		
	}

	@Override
	protected void update(RectF rectF, MovingElement movingElement, long tElapsedTime) {		
		movingElement.mPosX = mPosX;
		movingElement.mPosY = mPosY;
		movingElement.mRotation = mRotation;
		movingElement.mScale = mScale;
	}

}
