/*
 * Recognizes a bow-draw gesture from multi-touch input as a state machine driven by onTouch,
 * onUnTouch and onTouchMove. The first two touches form the bow and a third is the hand. The
 * hand's starting side of the line through the bow points is stored in mDirection, and a shot
 * succeeds when the hand is released on the other side. Each state change is pushed to the
 * listener, which reads geometry back through the getters. After SHOOT or SHOOT_FAILED the caller
 * must call relaseShootState before a new hand touch can load.
 */
package com.evlatro.games.shoot.gestures;

import android.graphics.PointF;

import com.evlatro.games.shoot.definitions.TouchPointInfo;

public class ShootGestureDetection extends GestureDetection {
	
	/**
	 * States held in mState: WAITING_LOAD is only entered through relaseShootState, and
	 * LOADING_FAIL is only reported to the listener, never stored.
	 */
	public static final int GESTURE_STATE_WAITING_CREATE = 0;
	public static final int GESTURE_STATE_WAITING_DIRECTION_POINT = 1;
	public static final int GESTURE_STATE_WAITING_LOAD = 2;
	public static final int GESTURE_STATE_WAITING_SHOOT = 3;
	public static final int GESTURE_STATE_SHOOT = 4;
	public static final int GESTURE_STATE_SHOOT_FAILED = 5;
	public static final int GESTURE_STATE_LOADING_FAIL = 6;
	
	private PointF mLoadStartPoint = new PointF();
	
	/**
	 * Stored with the opposite sign of the side test in isCorrectDirection, so that test is true
	 * only once the hand is on the other side of the bow line.
	 */
	public int mDirection = 1; //1: right side, -1: left side
	/**
	 * Copy of the hand position taken at release, still readable after the hand entry leaves the
	 * list.
	 */
	public PointF mLastHandPoint = new PointF();
	
	public ShootGestureDetection(GestureDetectionListener listener)
	{
		super(listener);
	}
	
	/**
	 * Wraps by whole turns into (-180, 180]; a result in [0, 180] is returned as is, while a
	 * negative one comes back above 180 (270 wraps to -90 and returns 450), so callers' 0..180
	 * test puts it on the other side.
	 */
	private float normalizeAngle(float angle)
	{
		float newAngle = angle;
		while (newAngle <= -180) newAngle += 360;
		while (newAngle > 180) newAngle -= 360;
		if (!(newAngle >= 0)) newAngle = 360 - newAngle;
		return newAngle;
	}
	
	/**
	 * Once at least two touches are held, the first two are taken as the bow and the machine waits
	 * for the hand.
	 */
	private void handleWaitingForCreation(int pointId, float x, float y)
	{
		TouchPointInfo tp = new TouchPointInfo();
		tp.setPoint(pointId, x, y);
		addTouchPoint(tp);
		
		//if two touches happened
		if (mTouchPoints.size() >= 2) {
			mState = GESTURE_STATE_WAITING_DIRECTION_POINT;
			mListener.onGestureDetection(this, mState);
		}
	}
	
	private void handleWaitingForDirectionalPoint(int pointId, float x, float y)
	{
		TouchPointInfo tp = new TouchPointInfo();
		tp.setPoint(pointId, x, y);
		
		addTouchPoint(tp);
		
		//if three touches happened
		if (mTouchPoints.size() >= 3) {
			final TouchPointInfo p1 = mTouchPoints.get(0);
			final TouchPointInfo p2 = mTouchPoints.get(1);
			final TouchPointInfo handPoint = mTouchPoints.get(2);
			// The bow angle is the direction from p2 to p1 and the arrow angle the direction from
			// the hand to the bow midpoint; the sign of their wrapped difference tells which side
			// of the bow line the hand is on.
			float midPointX = (p1.X + p2.X) / 2;
			float midPointY = (p1.Y + p2.Y) / 2;
			
			//calculate rotation of bow
			float bowRotation = (float)Math.toDegrees(Math.atan2(p1.Y-p2.Y, p1.X-p2.X));
			//calculate rotation of arrow
			float arrowAngle = (float)Math.toDegrees(Math.atan2(midPointY-handPoint.Y, midPointX - handPoint.X));
			// An exactly equal angle gives no side, so the state stays and the third touch stays
			// in the list.
			if (bowRotation != arrowAngle) {
				// remember on which side of the bow the hand point lies
				float arrowNormalizeAngle = normalizeAngle(bowRotation - arrowAngle);
				// A difference in [0, 180] stores -1, otherwise 1; bow at 0 and arrow at -90 give
				// 90, so mDirection becomes -1.
				mDirection = (arrowNormalizeAngle >= 0 && arrowNormalizeAngle <= 180) ? -1 : 1;
				
				mLoadStartPoint.x = mTouchPoints.get(2).X;
				mLoadStartPoint.y = mTouchPoints.get(2).Y;
				
				//change state
				mState = GESTURE_STATE_WAITING_SHOOT;
				mListener.onGestureDetection(this, mState);
			}
		}
	}
	
	/**
	 * Reached after relaseShootState with the bow still held: a new hand loads only on its
	 * starting side (isCorrectDirection false), otherwise it is dropped from index 2 and
	 * LOADING_FAIL is sent while the state stays WAITING_LOAD.
	 */
	private void handleWaitingLoading(int pointId, float x, float y)
	{
		TouchPointInfo tp = new TouchPointInfo();
		tp.setPoint(pointId, x, y);
		addTouchPoint(tp);
		
		//if three touches happened
		if (mTouchPoints.size() >= 3) {
			if (!isCorrectDirection()) {
				mLoadStartPoint.x = mTouchPoints.get(2).X;
				mLoadStartPoint.y = mTouchPoints.get(2).Y;
				mState = GESTURE_STATE_WAITING_SHOOT;
				mListener.onGestureDetection(this, mState);
			}
			else {
				mTouchPoints.remove(2);
				mListener.onGestureDetection(this, GESTURE_STATE_LOADING_FAIL);
			}
		}
	}
	
	/**
	 * The hand is copied first and the listener is notified while it is still at index 2, so
	 * getHandPoint works inside the callback; only then is it removed, leaving the two bow
	 * touches.
	 */
	private void handleShoot()
	{
		mLastHandPoint.x = mTouchPoints.get(2).X;
		mLastHandPoint.y = mTouchPoints.get(2).Y;
		if (isCorrectDirection()) {
			mState = GESTURE_STATE_SHOOT;
		}
		else {
			mState = GESTURE_STATE_SHOOT_FAILED;
		}
		mListener.onGestureDetection(this, mState);
		
		mTouchPoints.remove(2);
	}
	
	/**
	 * Moves a finished shot to WAITING_LOAD so the next touch is handled as a new hand; other
	 * states are left as they are.
	 */
	public void relaseShootState()
	{
		if (mState == GESTURE_STATE_SHOOT || mState == GESTURE_STATE_SHOOT_FAILED) {
			mState = GESTURE_STATE_WAITING_LOAD;
		}
	}
	
	/**
	 * Euclidean distance between the bow touches, 0 with fewer than two; (0,0) and (3,4) give 5.
	 */
	public float getLength()
	{
		float distance = 0;
		if (mTouchPoints.size() >= 2) {
			final TouchPointInfo p1 = mTouchPoints.get(0);
			final TouchPointInfo p2 = mTouchPoints.get(1);
		
			distance = (float)Math.sqrt((p1.X - p2.X)*(p1.X - p2.X) + (p1.Y - p2.Y)*(p1.Y - p2.Y));
		}
		
		return distance;
	}
	
	public PointF getShootStartPoint()
	{
		return mLastHandPoint;
	}
	
	/**
	 * Returns the live list entry, so later moves show through it, or null before a hand is held.
	 */
	public TouchPointInfo getHandPoint()
	{
		if (mTouchPoints.size() >= 3)
			return mTouchPoints.get(2);
		else
			return null;
	}
	
	public TouchPointInfo get1stPoint()
	{
		if (mTouchPoints.size() >= 1)
			return mTouchPoints.get(0);
		else
			return null;
	}
	
	public TouchPointInfo get2ndPoint()
	{
		if (mTouchPoints.size() >= 2)
			return mTouchPoints.get(1);
		else
			return null;
	}
	
	/**
	 * Degrees of the vector from the second bow touch to the first, in (-180, 180], 0 with fewer
	 * than two; p1 (0,10) and p2 (0,0) give 90.
	 */
	public float getRotation()
	{
		float rotation = 0;
		
		if (mTouchPoints.size() >= 2) {
			final TouchPointInfo p1 = mTouchPoints.get(0);
			final TouchPointInfo p2 = mTouchPoints.get(1);
			
			rotation = (float)Math.toDegrees(Math.atan2(p1.Y - p2.Y, p1.X - p2.X));
		}
		
		return rotation;
	}
	
	/**
	 * Same side test as at creation, with the sign reversed, so it is true only when the hand is
	 * opposite its starting side; false with fewer than three touches or an exactly equal angle.
	 */
	public boolean isCorrectDirection()
	{
		if (mTouchPoints.size() >= 3) {
			final TouchPointInfo p1 = mTouchPoints.get(0);
			final TouchPointInfo p2 = mTouchPoints.get(1);
			final TouchPointInfo handPoint = mTouchPoints.get(2);
			//calculate mid point
			float midPointX = (p1.X + p2.X) / 2;
			float midPointY = (p1.Y + p2.Y) / 2;
			
			//calculate rotation of bow
			float bowRotation = (float)Math.toDegrees(Math.atan2(p1.Y-p2.Y, p1.X-p2.X));
			//calculate rotation of arrow
			float arrowAngle = (float)Math.toDegrees(Math.atan2(midPointY-handPoint.Y, midPointX - handPoint.X));
			if (bowRotation != arrowAngle) {
				float arrowNormalizeAngle = normalizeAngle(bowRotation - arrowAngle);
				int direction = (arrowNormalizeAngle >= 0 && arrowNormalizeAngle <= 180) ? 1 : -1;
				
				return direction == mDirection;
			}
		}
		
		return false;
	}
	
	@Override
	public void onTouch(int pointId, float x, float y) {
		// Touches in WAITING_SHOOT or after a shot are ignored.
		switch (mState) {
		case GESTURE_STATE_WAITING_CREATE:
			handleWaitingForCreation(pointId, x, y);
			break;
		case GESTURE_STATE_WAITING_DIRECTION_POINT:
			handleWaitingForDirectionalPoint(pointId, x, y);
			break;
		case GESTURE_STATE_WAITING_LOAD:
			handleWaitingLoading(pointId, x, y);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUnTouch(int pointId) {
		switch (mState) {
		case GESTURE_STATE_WAITING_SHOOT:
			// Index 2 must hold the hand in this state; releasing it fires the shot, and a touch
			// that is none of the three is left untouched.
			if (pointId == mTouchPoints.get(2).Id)
				handleShoot();
			else if (mTouchPoints.size() >= 2) { //cancel loading, change to use the first two point
				if (pointId == mTouchPoints.get(0).Id || pointId == mTouchPoints.get(1).Id) {
					// Releasing a bow touch abandons the draw: the listener is told, the remaining
					// bow touch is captured, reset() runs and that touch is added back.
					mListener.onGestureDetection(this, GESTURE_STATE_WAITING_CREATE);
					//keep the other touch
					
					TouchPointInfo tp = mTouchPoints.get(pointId == mTouchPoints.get(0).Id ? 1 : 0);
					
					//reset
					reset();
					//add the touch
					mTouchPoints.add(tp);
				}
			}
			break;

		// In other states the touch is dropped, and with fewer than two left the machine returns
		// to WAITING_CREATE with one notification.
		default:
			//always remove touches
			removeTouchPoint(pointId);
			//not enough touch point, wait creation
			if (mTouchPoints.size() < 2 && mState != GESTURE_STATE_WAITING_CREATE) {
				mState = GESTURE_STATE_WAITING_CREATE;
				mListener.onGestureDetection(this, mState);
			}
			break;
		}		
	}

	@Override
	public void onTouchMove(int pointId, float x, float y) {
		// Updates the matching entry in place, so getters that return list entries see the new
		// position; unknown ids are ignored.
		for (TouchPointInfo touchPnt: mTouchPoints) {
			if (touchPnt.Id == pointId) {
				touchPnt.X = x;
				touchPnt.Y = y;
				break;
			}
		}
	}
}
