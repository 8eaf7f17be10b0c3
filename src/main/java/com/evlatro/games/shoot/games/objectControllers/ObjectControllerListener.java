package com.evlatro.games.shoot.games.objectControllers;

import com.evlatro.games.shoot.MovingElements.EnergyElement;

public interface ObjectControllerListener {
	/**
	 * noOfSourceElement receives the remaining count, meaning unspawned plus alive sources.
	 */
	void  onUpdateSource(ObjectController controller, int noOfSourceElement);
	void  onGameOver(ObjectController controller);
	void  onDeadStart(EnergyElement caller);
	void  onGameWin(ObjectController controller);
}
