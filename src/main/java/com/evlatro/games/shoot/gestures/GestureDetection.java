/*
 * Base for multi-touch gesture detectors. It keeps the list of active touches by pointer Id and
 * the current state. The three touch callbacks are left to subclasses, which report state changes
 * to the listener.
 */
package com.evlatro.games.shoot.gestures;

import com.evlatro.games.shoot.definitions.TouchPointInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class GestureDetection {
	public static final int			GESTURE_STATE_NONE		= 0;
	public List<TouchPointInfo>		mTouchPoints			= new ArrayList<TouchPointInfo>();
	
	protected int					mState					= GESTURE_STATE_NONE;
	protected GestureDetectionListener						mListener = null;
	
	public GestureDetection(GestureDetectionListener listener) {
		mListener = listener;
	}
	
	/**
	 * Returns false without adding when a touch with the same Id is already held, so each Id
	 * appears at most once.
	 */
	public boolean addTouchPoint(TouchPointInfo touchPoint) {
		for (TouchPointInfo pnt : mTouchPoints) {
			if (pnt.Id == touchPoint.Id) {
				return false;				
			}
		}
		
		mTouchPoints.add(touchPoint);
		return true;
	}
	
	public boolean removeTouchPoint(int Id) {
		for (TouchPointInfo pnt : mTouchPoints) {
			if (pnt.Id == Id) {
				// Returning right after the removal keeps the loop from continuing over the
				// changed list.
				mTouchPoints.remove(pnt);
				return true;				
			}
		}
		
		return false;
	}
	
	public void reset() {
		mTouchPoints.clear();
		mState = GESTURE_STATE_NONE;
	}
	
	public int getState() {
		return mState;
	}
	
	public abstract void onTouch(int Id, float X, float Y);
	public abstract void onUnTouch(int Id);
	public abstract void onTouchMove(int Id, float X, float Y);
}
