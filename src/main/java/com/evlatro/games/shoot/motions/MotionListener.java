package com.evlatro.games.shoot.motions;

import com.evlatro.games.shoot.MovingElements.MovingElement;

/**
 * Receives the element whose motion left its region; ArrowMotion and PeopleForwardMotion call it.
 */
public interface MotionListener {

	void onOutBound(MovingElement element);
	
}
