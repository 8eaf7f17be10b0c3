package com.evlatro.games.shoot.games.objectControllers;

import com.evlatro.games.shoot.MovingElements.EnergyElement;

public interface ObjectControllerListener {
	/**
	 * sourceUsed receives the remaining count, meaning unspawned plus alive sources.
	 */
	void  onUpdateSource(ObjectController controller, int sourceUsed);
	void  onGameOver(ObjectController controller);
	void  onDeadStart(EnergyElement caller);
	void  onGameWin(ObjectController controller);
}
