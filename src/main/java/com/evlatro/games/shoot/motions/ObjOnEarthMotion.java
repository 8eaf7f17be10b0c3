/*
 * Keeps an element on a rotating earth element. It holds a random angle and a height above the
 * earth's centre, and each frame rotates a point that far above the centre by the earth's rotation
 * plus its own angle. Its own angle changes by speed degrees per second, decreasing when
 * mHDirection is 1. It overrides updateMotion, so update and the following logic never run, and it
 * passes a null region to the base class.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.EarthElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;

public class ObjOnEarthMotion extends Motion {

	protected EarthElement mEarthElement;
	protected float mRot;
	protected float mY;
	
	public ObjOnEarthMotion(MotionListener motionListener, int speed, float scale, EarthElement earthElement) {
		super(motionListener, null, speed, scale);
		mEarthElement = earthElement;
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
		mRot = mRand.nextInt(360);
		// mY lies between mGroundLowerLevel and mGroundUpperLevel; the span must be at least 1 for
		// nextInt.
		mY = mRand.nextInt((int)(mEarthElement.mGroundUpperLevel - mEarthElement.mGroundLowerLevel)) + mEarthElement.mGroundLowerLevel;
	}

	/**
	 * Rotates p around (cx, cy).
	 * @param angle - radian
	 */
	protected PointF rotatePoint(float cx, float cy, float angle, PointF p)
	{
		// p is changed in place and also returned.
		float s = (float)Math.sin(angle);
		float c = (float)Math.cos(angle);
	
		// translate point back to origin:
		p.x -= cx;
		p.y -= cy;
	
		// rotate point
		float xnew = (p.x * c) - (p.y * s);
		float ynew = (p.x * s) + (p.y * c);
	
		// translate point back:
		p.x = xnew + cx;
		p.y = ynew + cy;
		
		return p;
	}
	
	@Override
	public void updateMotion(MovingElement movingElement, long tElapsedTime)
    {    	
    	if (tElapsedTime > 0) {
    		float ox = mEarthElement.mPosX;
    		float oy = mEarthElement.mPosY;

    		mRot -= (mSpeed / 1000.0f) * tElapsedTime * mHDirection;
    		// Wraps the angle into 0..360, one wrap per frame.
    		if ( mRot > 360 )
    			mRot -= 360;
    		if ( mRot < 0 )
    			mRot += 360;
    		
    		// The start point is above the centre by mY plus half the element height; e.g. centre
    		// (500,500), mY 200, height 40 and a total angle of 90° give (720,500).
    		PointF point = rotatePoint(ox, oy, (float)(((mEarthElement.mRotation + mRot) * Math.PI) / 180), new PointF(ox,oy-mY - movingElement.getHeight()/2.0f));
    		// The element's rotation uses the same total angle, so it turns with its place on the
    		// circle.
    		movingElement.mRotation = mEarthElement.mRotation + mRot;
    		movingElement.mPosX = point.x;
    		movingElement.mPosY = point.y; 
    	}
    }
}
