/*
 * Creates an energy element from the world, render size, scale, motion, listener and energy
 * settings, so callers can choose the element kind without naming its class.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public interface EnergyElementFactory {
	public EnergyElement create(World world, Context context, float scale,
			int renderWidth, int renderHeight, Motion motion,
			EnergyElementEventListener eventListener, float energy,
			long maxEnergy, float energyUsingLevel, long score);
}
