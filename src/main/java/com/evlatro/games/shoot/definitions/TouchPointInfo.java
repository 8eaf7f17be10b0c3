/*
 * Holds one touch point's id, position and uptime-based start time; clearPoint only marks the
 * point empty, so the old values stay in the fields until setPoint overwrites them.
 */
package com.evlatro.games.shoot.definitions;

import android.os.SystemClock;

public class TouchPointInfo {
	public int Id;
	public float X;
	public float Y;
	public long StartTime;
	
	private boolean IsEmpty = true;
	public void setPoint(int id, float x, float y) {
		Id = id;
		X = x;
		Y = y;
		IsEmpty = false;
		StartTime = SystemClock.uptimeMillis();
	}
	public void clearPoint() {
		IsEmpty = true;		
	}
	
	public boolean isValid() {
		return !IsEmpty;		
	}
}
