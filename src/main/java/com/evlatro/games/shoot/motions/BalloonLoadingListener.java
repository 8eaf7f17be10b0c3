/*
 * Callbacks that BalloonLoadingMotion calls on the moving element itself, after casting it to this
 * type: balloon counts, destination flag and landing reports.
 */
package com.evlatro.games.shoot.motions;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public interface BalloonLoadingListener {
	void setReachDestination();
	boolean isReachDestination();
	void setReachGround(float dropHeight);
	void setReachGroundObject(float dropHeight, MovingElement object);
	int getNoOfBalloon();
	boolean isSaftyReach();
	int maxNoOfBalloon();
}
