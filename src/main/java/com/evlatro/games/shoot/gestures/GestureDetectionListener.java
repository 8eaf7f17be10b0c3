/*
 * Called by a detector with itself and its new state.
 */
package com.evlatro.games.shoot.gestures;

public interface GestureDetectionListener {
	public void		onGestureDetection(GestureDetection caller, int state);
}
