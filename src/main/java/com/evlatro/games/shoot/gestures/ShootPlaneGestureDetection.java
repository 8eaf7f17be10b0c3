/*
 * Recognizes a shot against a fixed bow whose ends are the two points given to the constructor, so
 * only the hand touch is tracked. In WAITING_SHOOT, the first touch for which the side test is
 * false becomes the hand. Releasing it reports SHOOT if the test is then true and SHOOT_FAILED if
 * not, and relaseShootState re-enables waiting. Every touch is also kept in the inherited list,
 * but only the hand's position follows moves.
 */
package com.evlatro.games.shoot.gestures;

import android.graphics.PointF;

import com.evlatro.games.shoot.definitions.TouchPointInfo;

public class ShootPlaneGestureDetection extends GestureDetection
{
	public static final int GESTURE_STATE_WAITING_SHOOT = 0;
	public static final int GESTURE_STATE_SHOOT = 1;
	public static final int GESTURE_STATE_SHOOT_FAILED = 2;
	public static final int GESTURE_STATE_LOADING_FAIL = 3;
	
	public int mDirection = -1; //1: right side, -1: left side
	public float mRadius;
	/**
	 * Hand slot: invalid until a qualifying touch arrives, cleared after each release.
	 */
	private TouchPointInfo mHandPoint = new TouchPointInfo();
	
	private PointF mPoint1;
	private PointF mPoint2;
	
	/**
	 * The points are kept by reference, so changes the caller makes to them move the bow; the
	 * radius is 80 scaled, 120 at scale 1.5.
	 */
	public ShootPlaneGestureDetection(GestureDetectionListener listener, float scale, PointF point1, PointF point2)
	{
		super(listener);
		mPoint1 = point1;
		mPoint2 = point2;
		mRadius = 80*scale;
	}
	
	/**
	 * Negative wrapped results come back above 180, outside the side test's 0..180 range.
	 */
	private float normalizeAngle(float angle)
	{
		float newAngle = angle;
		while (newAngle <= -180) newAngle += 360;
		while (newAngle > 180) newAngle -= 360;
		if (!(newAngle >= 0)) newAngle = 360 - newAngle;
		return newAngle;
	}
	
	private void handleShoot()
	{
		if (isHandCorrectDirection()) {
			mState = GESTURE_STATE_SHOOT;
		}
		else {
			mState = GESTURE_STATE_SHOOT_FAILED;
		}
		mListener.onGestureDetection(this, mState);
	}
	
	public void relaseShootState()
	{
		if (mState == GESTURE_STATE_SHOOT || mState == GESTURE_STATE_SHOOT_FAILED)
			mState = GESTURE_STATE_WAITING_SHOOT;
	}
	
	/**
	 * Forces WAITING_SHOOT from any state.
	 */
	public void relaseCreateState()
	{
		mState = GESTURE_STATE_WAITING_SHOOT;
	}
	
	public float getLength()
	{
		return (float)Math.sqrt((mPoint1.x - mPoint2.x)*(mPoint1.x - mPoint2.x) + (mPoint1.y - mPoint2.y)*(mPoint1.y - mPoint2.y));
	}
	
	public TouchPointInfo getHandPoint()
	{
		return mHandPoint;
	}
	
	public PointF get1stPoint()
	{
		return mPoint1;
	}
	
	public PointF get2ndPoint()
	{
		return mPoint2;
	}
	
	public float getRotation()
	{
		return (float)Math.toDegrees(Math.atan2(mPoint1.y - mPoint2.y, mPoint1.x - mPoint2.x));
	}
	
	public boolean isHandCorrectDirection()
	{
		return isCorrectDirection(mHandPoint.X, mHandPoint.Y);
	}
	
	/**
	 * With mDirection at -1, true when the wrapped difference between the bow angle and the angle
	 * from the point to the bow midpoint falls outside [0, 180]; an exactly equal angle gives
	 * false.
	 */
	protected boolean isCorrectDirection(float x, float y)
	{
		//calculate mid point
		final float midPointX = (mPoint1.x + mPoint2.x) / 2;
		final float midPointY = (mPoint1.y + mPoint2.y) / 2;
		
		//calculate rotation of bow
		final float bowRotation = (float)Math.toDegrees(Math.atan2(mPoint1.y-mPoint2.y, mPoint1.x-mPoint2.x));
		//calculate rotation of arrow
		final float arrowAngle = (float)Math.toDegrees(Math.atan2(midPointY-y, midPointX - x));
		if (bowRotation != arrowAngle) {
			final float arrowNormalizeAngle = normalizeAngle(bowRotation - arrowAngle);
			final int direction = (arrowNormalizeAngle >= 0 && arrowNormalizeAngle <= 180) ? 1 : -1;
			
			return direction == mDirection;
		}
		
		return false;
	}
	
	@Override
	public void onTouch(int pointId, float x, float y) {
		TouchPointInfo tp = new TouchPointInfo();
		tp.setPoint(pointId, x, y);
		addTouchPoint(tp);
		
		// Only one hand at a time; touches on the shooting side, or made outside WAITING_SHOOT,
		// are listed but never become the hand.
		switch (mState) {
		case GESTURE_STATE_WAITING_SHOOT:
			//deny touch in direction correct area, so will be recognized as shoot
			if (!mHandPoint.isValid() && !isCorrectDirection(x, y))
				mHandPoint.setPoint(pointId, x, y);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUnTouch(int pointId) {
		switch (mState) {
		case GESTURE_STATE_WAITING_SHOOT:
			if (mHandPoint.isValid() && mHandPoint.Id == pointId) {
				handleShoot();
				// Cleared only after the listener has had the chance to read the hand through
				// getHandPoint.
				mHandPoint.clearPoint();
			}
			break;
		default:
			break;
		}
		
		// Every released touch leaves the list, whatever the state.
		removeTouchPoint(pointId);
	}

	@Override
	public void onTouchMove(int pointId, float x, float y) {
		if (mHandPoint.isValid() && mHandPoint.Id == pointId) {
			mHandPoint.X = x;
			mHandPoint.Y = y;
		}
	}
}
