/*
 * Recognises a three-finger bow gesture in which two touches form the bow ends and the third is
 * the hand that is released to shoot. onTouch, onTouchMove and onUnTouch keep the shared touch
 * list from GestureDetection in step with the three tracked points. They move mState through
 * WAITING_CREATE, CREATED, WAITING_SHOOT and then SHOOT or SHOOT_FAILED, telling the listener on
 * each of these changes. The caller must call relaseCreateState and relaseShootState to return to
 * WAITING_SHOOT, since the touch handlers never leave CREATED, SHOOT or SHOOT_FAILED for it
 * themselves.
 */
package com.evlatro.games.shoot.gestures;

import android.graphics.PointF;

import com.evlatro.games.shoot.definitions.TouchPointInfo;

public class BowGestureDetection extends GestureDetection {
	/**
	 * Equal to GestureDetection.GESTURE_STATE_NONE, so a new or reset detector starts out waiting
	 * for the bow.
	 */
	public static final int	GESTURE_STATE_WAITING_CREATE	= 0;
	public static final int	GESTURE_STATE_CREATED			= 1;
	public static final int	GESTURE_STATE_WAITING_SHOOT		= 2;
	public static final int	GESTURE_STATE_SHOOT				= 3;
	public static final int	GESTURE_STATE_SHOOT_FAILED		= 4;
	public static final int	GESTURE_STATE_LOADING_FAIL		= 5;
	
	/**
	 * Catch radius around each bow end: in WAITING_SHOOT a new touch closer than this to an end
	 * takes that end over.
	 */
	public float			mRadius;
	/**
	 * Side of the bow line, 1 or -1, that the hand must be on for a shot, set from the hand's
	 * position when the bow is created.
	 */
	public int				mDirection						= 1;
	
	private TouchPointInfo	mFirstPoint						= new TouchPointInfo();
	private TouchPointInfo	mSecondPoint					= new TouchPointInfo();
	private TouchPointInfo	mHandPoint						= new TouchPointInfo();
	private PointF			mLastHandPoint					= new PointF();
	
	/**
	 * While true, a third touch during WAITING_SHOOT rebuilds the bow. It is cleared after each
	 * creation and set again once both ends are released.
	 */
	private boolean			mIsMonitorPoint					= true;
	
	public BowGestureDetection(GestureDetectionListener listener, float scale) {
		super(listener);		
		mRadius = 80*scale;
	}
	
	private float normalizeAngle(float degree) {
		while (degree <= -180)	degree += 360;
		while (degree > 180)	degree -= 360;
		
		// Only results in 0..180 pass the callers' side test; a difference of -90 gives 450 and
		// counts as the other side.
		if (degree >= 0)		return degree;
		else					return 360-degree;
	}
	
	private void updateDirection() {
		final float X = (mFirstPoint.X + mSecondPoint.X)/2.0f;
		final float Y = (mFirstPoint.Y + mSecondPoint.Y)/2.0f;
		final float angle = (float) (Math.atan2(mFirstPoint.Y-mSecondPoint.Y, mFirstPoint.X-mSecondPoint.X) * 180/Math.PI);
		final float otherAngle = (float) (Math.atan2(Y-mHandPoint.Y, X-mHandPoint.X) * 180/Math.PI);
		if (angle != otherAngle) {
			float curNorAngle = normalizeAngle(angle-otherAngle);
			// The sign here is the opposite of isCorrectDirection's. The side the hand is on at
			// creation therefore counts as wrong, and a shot succeeds only when the hand is on the
			// other side of the bow line at release.
			int direction = (curNorAngle >= 0 && curNorAngle <= 180 ? -1 : 1);
			
			mDirection = direction;
		}
	}
	
	private void handleWaitingForCreation(int Id, float X, float Y) {
		if (mTouchPoints.size() == 3) {
			// The two points furthest apart form the bow, the remaining one is the hand
			float maxDis = 0.0f;
			int maxDisIdx = 0;
			for (int i=0; i < 3; ++i) {
				TouchPointInfo p0 = mTouchPoints.get(i);
				TouchPointInfo p1 = mTouchPoints.get((i+1)%3);
				
				float dis = (p0.X-p1.X)*(p0.X-p1.X) + (p0.Y-p1.Y)*(p0.Y-p1.Y);
				if (dis > maxDis) {
					maxDis = dis;
					maxDisIdx = i;
				}
			}			
			
			TouchPointInfo p0 = mTouchPoints.get(maxDisIdx);
			TouchPointInfo p1 = mTouchPoints.get((maxDisIdx+1)%3);
			TouchPointInfo p2 = mTouchPoints.get((maxDisIdx+2)%3);
			
			mFirstPoint.setPoint(p0.Id, p0.X, p0.Y);
			mSecondPoint.setPoint(p1.Id, p1.X, p1.Y);
			mHandPoint.setPoint(p2.Id, p2.X, p2.Y);
			
			updateDirection();
			
			{
				mState = GESTURE_STATE_CREATED;
				mListener.onGestureDetection(this, mState);
				mIsMonitorPoint = false;
			}
		}
	}
	
	private void handleShoot() {
		mLastHandPoint.x = mHandPoint.X;
		mLastHandPoint.y = mHandPoint.Y;
		
		// Uses the hand's latest position, which onTouchMove keeps current.
		if (isHandCorrectDirection())	mState = GESTURE_STATE_SHOOT;
		else 							mState = GESTURE_STATE_SHOOT_FAILED;
		mListener.onGestureDetection(this, mState);
	}
	
	public void relaseShootState() {
		if (mState == GESTURE_STATE_SHOOT || mState == GESTURE_STATE_SHOOT_FAILED) {
			mState = GESTURE_STATE_WAITING_SHOOT;
		}
	}
	
	public void relaseCreateState() {
		if (mState == GESTURE_STATE_CREATED) {
			mState = GESTURE_STATE_WAITING_SHOOT;
		}
	}
	
	public float getLength() {
		return (float) Math.sqrt((mFirstPoint.X-mSecondPoint.X)*(mFirstPoint.X-mSecondPoint.X) + (mFirstPoint.Y-mSecondPoint.Y)*(mFirstPoint.Y-mSecondPoint.Y));
	}
	
	public TouchPointInfo getHandPoint() {
		return mHandPoint;
	}
	
	public TouchPointInfo get1stPoint() {
		return mFirstPoint;
	}
	
	public TouchPointInfo get2ndPoint() {
		return mSecondPoint;
	}
	
	public float getRotation() {
		// Angle in degrees of the vector from the second end to the first, in -180..180; ends at
		// (0,0) and (0,100) give 90.
		return (float) (180*Math.atan2(mFirstPoint.Y-mSecondPoint.Y, mFirstPoint.X-mSecondPoint.X)/Math.PI);
	}
	
	public boolean isHandCorrectDirection() {
		return isCorrectDirection(mHandPoint.X, mHandPoint.Y);
	}
	
	protected boolean isCorrectDirection(float X, float Y) {
		boolean result = false;
		
		final float X1 = (mFirstPoint.X + mSecondPoint.X)/2.0f;
		final float Y1 = (mFirstPoint.Y + mSecondPoint.Y)/2.0f;
		
		final float angle = (float) (180*Math.atan2(mFirstPoint.Y-mSecondPoint.Y, mFirstPoint.X-mSecondPoint.X) / Math.PI);
		final float nOtherAngle = (float) (180*Math.atan2(Y1-Y, X1-X) / Math.PI);
		
		if (angle != nOtherAngle) {
			float curNorAngle = normalizeAngle(angle-nOtherAngle);
			int	  direction		= (curNorAngle >= 0 && curNorAngle <= 180 ? 1 : -1);
			
			result = (direction == mDirection);
		}
		
		return result;
	}
	
	@Override
	public void onTouch(int Id, float X, float Y) {
		/*
		 * 3 points
		 * 
		 * O				<------ O Hand: Based on Direction, hand POS
		 * 			!
		 * 			!
		 * 			!
		 * O 				<------ O 1st, 2nd
		 * 
		 */
		
		TouchPointInfo newTouchPoint = new TouchPointInfo();
		newTouchPoint.setPoint(Id, X, Y);
		
		// Added before dispatch so handleWaitingForCreation counts this touch; a repeated Id is
		// not added and leaves the count unchanged.
		addTouchPoint(newTouchPoint);
		
		switch (mState) {
			case GESTURE_STATE_WAITING_CREATE: {
				handleWaitingForCreation(Id, X, Y);
				break;
			}
			case GESTURE_STATE_CREATED: {
				if (mTouchPoints.size() != 3) {
					mState = GESTURE_STATE_WAITING_CREATE;
					mListener.onGestureDetection(this, mState);
					mIsMonitorPoint = false;
				}
				break;
			}
			case GESTURE_STATE_WAITING_SHOOT: {
				if (mIsMonitorPoint) {
					handleWaitingForCreation(Id, X, Y);
				}
				
				// Monitor First 1 Touch
				if (Math.sqrt((X-mFirstPoint.X)*(X-mFirstPoint.X) + (Y-mFirstPoint.Y)*(Y-mFirstPoint.Y)) < mRadius) {
					mFirstPoint.setPoint(Id, X, Y);
					if (mSecondPoint.isValid()) {
						mIsMonitorPoint = false;
					}
				}
				// Monitor Second 2 Touch
				else if (Math.sqrt((X-mSecondPoint.X)*(X-mSecondPoint.X) + (Y-mSecondPoint.Y)*(Y-mSecondPoint.Y)) < mRadius) {
					mSecondPoint.setPoint(Id, X, Y);
					if (mFirstPoint.isValid()) {
						mIsMonitorPoint = false;
					}
				}
				// Find for Hand point
				else if (!mHandPoint.isValid()) {
					// A new hand is accepted only on the side that isCorrectDirection rejects, so
					// the hand must be moved across before release to score.
					if (isCorrectDirection(X, Y))	break;					
					mHandPoint.setPoint(Id, X, Y);
				}
				
				break;
			}
		}
	}

	@Override
	public void onUnTouch(int Id) {
		if (mFirstPoint.isValid() && mFirstPoint.Id == Id) {
			mFirstPoint.clearPoint();
		}
		else if (mSecondPoint.isValid() && mSecondPoint.Id == Id) {
			mSecondPoint.clearPoint();
		}
		
		switch (mState) {
			case GESTURE_STATE_CREATED: {
				if (!mFirstPoint.isValid() || !mSecondPoint.isValid() || !mHandPoint.isValid()) {
					mState = GESTURE_STATE_WAITING_CREATE;
					mListener.onGestureDetection(this, mState);
					mIsMonitorPoint = false;
				}
				break;
			}
			case GESTURE_STATE_WAITING_SHOOT: {
				// All three released, this touch being the last: allow the next three-finger touch
				// to rebuild the bow.
				if (mFirstPoint.isValid() == false && mSecondPoint.isValid() == false && (mHandPoint.isValid() == false || mHandPoint.Id == Id)) {
					mIsMonitorPoint = true;
				}
				
				if (mHandPoint.isValid() && mHandPoint.Id == Id) {
					// Releasing the hand fires the shot. Clearing it afterwards lets the next
					// touch outside both radii become the new hand.
					handleShoot();
					mHandPoint.clearPoint();
				}
				break;
			}
			default: {
				if (!mFirstPoint.isValid() && !mSecondPoint.isValid()) {
					mIsMonitorPoint = true;
				}
				break;
			}
		}
		
		removeTouchPoint(Id);
	}

	@Override
	public void onTouchMove(int Id, float X, float Y) {
		if (mFirstPoint.isValid() && mFirstPoint.Id == Id) {
			mFirstPoint.X = X;
			mFirstPoint.Y = Y;
		}
		else if (mSecondPoint.isValid() && mSecondPoint.Id == Id) {
			mSecondPoint.X = X;
			mSecondPoint.Y = Y;
		}
		else if (mHandPoint.isValid() && mHandPoint.Id == Id) {
			mHandPoint.X = X;
			mHandPoint.Y = Y;
		}
	}
}
