/*
 * Drives an element that rises on balloons and falls when it has none; the element must implement
 * BalloonLoadingListener, because update casts it. While balloons remain, it eases toward a height
 * set by the balloon count, then bobs there once the listener reports it has reached its
 * destination. With no balloons it either drops toward the base level or lands on the first child
 * it overlaps and follows that child. Landing reports pass the distance fallen since the last
 * frame that had balloons, which is kept in mLastY.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;
import android.graphics.Region;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class BalloonLoadingMotion extends Motion {
	private int mDirection; 
	private float mSinkspeed;
	private float mX, mY;
	private boolean mIsLookforZero;
	private int mAmplitude;
	private final float mAlpha;
	private final float mAlphaFastDrop;
	private final float FloatingAmpitue = 100;
	private float mFloatingThera;
	private float m_MV;
	private float mCrds;
	private int mBalloonComeDown;
	private float mLastY;
	private float mTargetY;
	
	public BalloonLoadingMotion(MotionListener motionListener, RectF rectf, int speed, float scale, int balloonComeDown) {
		super(motionListener, rectf, speed, scale);
		
		mDirection = 1; 
		mX = 0;
		mY = 0;
		mIsLookforZero = true;
		mAmplitude = -1;
		// Easing weights per call, not per unit of time: rising keeps 99% of the old y and falling
		// keeps 80%, so a fall closes the gap much faster.
		mAlpha = 0.99f;
		mAlphaFastDrop = 0.8f;
		mFloatingThera = 0;
		m_MV = 0.03f;
		mCrds = 0;
		
		mX = mRand.nextInt((int)rectf.width()) + rectf.left;
		mDirection = mRand.nextInt(2) == 1 ? 1 : -1;
		// Balloon count at which the element rests on the base level; the height formula counts
		// balloons above this number.
		mBalloonComeDown = balloonComeDown;
	}

	@Override
	protected void reset() {
		mY = 0;
		mIsLookforZero = true;
		mAmplitude = -1;
		mFloatingThera = 0;
		m_MV = 0.03f;
		mCrds = 0;
		mX = mRand.nextInt((int)mRegion.width()) + mRegion.left;
		mDirection = mRand.nextInt(2) == 1 ? 1 : -1;
	}

	@Override
	protected void randomPosition(MovingElement movingElement)
	{
    	// x is drawn from 0 up to the region width minus the element width, and y is the region
    	// height, which is the base level when the region's top is 0.
    	movingElement.mPosX = mRand.nextInt((int)(mRegion.width() - movingElement.getWidth())) ;
    	movingElement.mPosY = mRegion.height();
	}
	
	@Override
	protected void update(RectF rectf, MovingElement movingElement, long tElapsedTime) {
		
		BalloonLoadingListener listener = (BalloonLoadingListener)movingElement;
		float targetY = 0;
		int noOfBalloon = listener.getNoOfBalloon();
		// Region bottom in screen coordinates, where a larger y is lower.
		float baseLevel = mRegion.height() + mRegion.top;
		
		if ( noOfBalloon <= 0 ) // empty can fall
		{
			
			Region groundRegion = movingElement.getBoundingRegion();
			boolean isReachObject = false;
			
			for (MovingElement obj : movingElement.getChilds())
			{
				if ( obj.isHit(groundRegion)  )	{
					// The value passed is the whole fall since the last frame with balloons: mLastY
					// is not updated on this path, because of the return below.
					listener.setReachGroundObject(movingElement.mPosY - mLastY, obj);
					movingElement.setFollowObject(obj); // follow it if it have not balloon
					isReachObject = true;
					break;
				}
			}
			
			if ( isReachObject == false )
			{
				targetY = baseLevel;
				// Each call closes 20% of the gap; e.g. falling from 100 toward 500 gives 180,
				// then 244. setReachGround fires on each call while the element is within 3 px.
				movingElement.mPosY = movingElement.mPosY * mAlphaFastDrop + targetY * (1 - mAlphaFastDrop);
				if ( Math.abs(targetY - movingElement.mPosY) < 3 )
					listener.setReachGround(movingElement.mPosY - mLastY);
			}
			return;
				
		}
		else
		{
			if ( listener.isReachDestination() ) // reach destination, floating
			{	
				if ( noOfBalloon > 1 )
				{
					// The step grows with the frame time: 0.5 rad per second.
					mFloatingThera += 0.5f * tElapsedTime / 1000;
					// Wrapping at 2π keeps the phase small without changing the sine.
					if ( mFloatingThera > (2 * Math.PI) ) mFloatingThera -= (2 * Math.PI);
					movingElement.mPosY = mTargetY + (float)(FloatingAmpitue*mScale*Math.sin(mFloatingThera));
				}
				else movingElement.mPosY = mTargetY;
			}
			else
			{
				int balloon = listener.maxNoOfBalloon() - mBalloonComeDown;
				float elementHeight = movingElement.getHeight();
				// Interpolates by balloon count from baseLevel (at mBalloonComeDown balloons) up
				// by baseLevel − height − 100·scale (at the maximum); e.g. base 1000, height 100,
				// scale 1, max 10, comeDown 2 and 6 balloons give 1000 − 800·4/8 = 600.
				targetY =  baseLevel - (baseLevel - elementHeight  - FloatingAmpitue * mScale) * (noOfBalloon - mBalloonComeDown) / balloon;
				movingElement.mPosY = movingElement.mPosY * mAlpha + targetY * (1 - mAlpha);
				
				// With 1% easing per call, the gap shrinks by a factor of 0.99 per update, so a
				// 100 px gap needs about 530 updates to get under 0.5 px.
				if ( Math.abs(targetY - movingElement.mPosY) < 0.5f )
				{
					listener.setReachDestination();
					mFloatingThera = 0;
					// Freezes the resting height that bobbing centres on; later count changes only
					// switch between bobbing and holding it, until the count reaches zero and the
					// fall path takes over.
					mTargetY = targetY;
				}
				
			}
		} 
		mLastY = movingElement.mPosY;
	}

}
