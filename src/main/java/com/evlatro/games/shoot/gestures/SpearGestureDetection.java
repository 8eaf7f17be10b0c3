/*
 * Tracks a two-touch spear grip. In WAITING_CREATE touches collect in the inherited list until two
 * are held; those two entries become mFirstPoint and mSecondPoint, sharing objects with the list,
 * and CREATED is reported. The caller then calls relaseCreateState to enter OPERATING. In that
 * state new touches refill an empty slot, and WAITING_CREATE is reported once both slots are
 * released.
 */
package com.evlatro.games.shoot.gestures;

import com.evlatro.games.shoot.definitions.TouchPointInfo;

public class SpearGestureDetection extends GestureDetection {

	public static final int GESTURE_STATE_WAITING_CREATE = 0;
	public static final int GESTURE_STATE_CREATED = 1;
	public static final int GESTURE_STATE_OPERATING = 2;
	
	public int mDirection = 1; //1: right side, -1: left side
	public float mRadius;
	/**
	 * Grip slots; moves update them in place and a release clears the matching one.
	 */
	public TouchPointInfo mFirstPoint = new TouchPointInfo();
	public TouchPointInfo mSecondPoint = new TouchPointInfo();
	
	/**
	 * Radius is 80 times scale, 160 at scale 2.
	 */
	public SpearGestureDetection(GestureDetectionListener listener, float scale)
	{
		super(listener);
		mRadius = 80*scale;
	}
	
	/**
	 * Wraps by whole turns into (-180, 180], returning negative results as 360 minus the value.
	 */
	private float normalizeAngle(float angle)
	{
		float newAngle = angle;
		while (newAngle <= -180) newAngle += 360;
		while (newAngle > 180) newAngle -= 360;
		if (!(newAngle >= 0)) newAngle = 360 - newAngle;
		return newAngle;
	}
	
	private void updateDirection()
	{
		//always right side now
	}
	
	private void handleWaitingForCreation(int pointId, float x, float y)
	{
		//if two touches happened
		if (mTouchPoints.size() >= 2) {
			updateDirection();
			mFirstPoint = mTouchPoints.get(0);
			mSecondPoint = mTouchPoints.get(1);
			
			mState = GESTURE_STATE_CREATED;
			mListener.onGestureDetection(this, mState);
		}
	}
	
	/**
	 * Distance between the two slots, gated on the list holding two entries rather than on the
	 * slots being valid.
	 */
	public float getLength()
	{
		if (mTouchPoints.size() >= 2)
			return (float)Math.sqrt((mFirstPoint.X - mSecondPoint.X)*(mFirstPoint.X - mSecondPoint.X) + (mFirstPoint.Y - mSecondPoint.Y)*(mFirstPoint.Y - mSecondPoint.Y));
		else
			return 0;
	}
	
	public void relaseCreateState()
	{
		if (mState == GESTURE_STATE_CREATED) {
			mState = GESTURE_STATE_OPERATING;
		}
	}
	
	public TouchPointInfo get1stPoint()
	{
		return mFirstPoint;
	}
	
	public TouchPointInfo get2ndPoint()
	{
		return mSecondPoint;
	}
	
	/**
	 * Degrees from the second slot to the first, in (-180, 180]; 0 with fewer than two list
	 * entries.
	 */
	public float getRotation()
	{
		if (mTouchPoints.size() >= 2) {
			return (float)Math.toDegrees(Math.atan2(mFirstPoint.Y - mSecondPoint.Y, mFirstPoint.X - mSecondPoint.X));
		}
		else
			return 0;
	}
	
	@Override
	public void onTouch(int pointId, float x, float y) {
		TouchPointInfo tp = new TouchPointInfo();
		tp.setPoint(pointId, x, y);
		addTouchPoint(tp);
		
		switch (mState) {
		case GESTURE_STATE_WAITING_CREATE:
			handleWaitingForCreation(pointId, x, y);
			break;
		// The new touch fills the first empty slot, first before second; a third touch while both
		// are held is only listed.
		case GESTURE_STATE_OPERATING:
			if (!mFirstPoint.isValid())
				mFirstPoint.setPoint(pointId, x, y);
			else if (!mSecondPoint.isValid())
				mSecondPoint.setPoint(pointId, x, y);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUnTouch(int pointId) {
		// At most one slot is cleared per release, the first slot checked first.
		if (mFirstPoint.isValid() && mFirstPoint.Id == pointId)
			mFirstPoint.clearPoint();
		else if (mSecondPoint.isValid() && mSecondPoint.Id == pointId)
			mSecondPoint.clearPoint();
		
		switch (mState) {
		case GESTURE_STATE_OPERATING:
			// Both slots must be empty before the grip is dropped; in CREATED a release clears a
			// slot without changing state.
			if (!mFirstPoint.isValid() && !mSecondPoint.isValid()) {
				mState = GESTURE_STATE_WAITING_CREATE;
				mListener.onGestureDetection(this, mState);
			}
			break;
		default:
			break;
		}		
		
		// The released touch always leaves the list.
		removeTouchPoint(pointId);
	}

	@Override
	public void onTouchMove(int pointId, float x, float y) {
		// Only slot touches follow moves; other touches keep the position they were added with.
		if (mFirstPoint.isValid() && mFirstPoint.Id == pointId) {
			mFirstPoint.X = x;
			mFirstPoint.Y = y;
		}
		else if (mSecondPoint.isValid() && mSecondPoint.Id == pointId) {
			mSecondPoint.X = x;
			mSecondPoint.Y = y;
		}
	}
}
