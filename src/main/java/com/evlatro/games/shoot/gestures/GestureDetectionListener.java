package com.evlatro.games.shoot.gestures;

public interface GestureDetectionListener {
	/**
	 * Id here carries the new gesture state, not a touch Id.
	 */
	public void		onGestureDetection(GestureDetection caller, int Id);
}
