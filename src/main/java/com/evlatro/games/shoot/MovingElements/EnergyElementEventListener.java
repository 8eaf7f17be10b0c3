/*
 * Callbacks fired when an energy element begins and finishes its death animation.
 */
package com.evlatro.games.shoot.MovingElements;

public interface EnergyElementEventListener {
	public void onDeadStart(EnergyElement element);
	public void onDeadEnd(EnergyElement element);
}
