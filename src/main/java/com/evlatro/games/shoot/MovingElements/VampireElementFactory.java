/*
 * Builds zombie elements from two sprites whose bitmaps are decoded from assets on every call. The
 * first sprite is passed as the normal sprite and the second as the under-attack sprite, so these
 * zombies switch sprites when attacked. Unlike ZombieElementFactory, it keeps no bitmaps between
 * calls.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;

public class VampireElementFactory implements EnergyElementFactory {
	
	public VampireElementFactory() {
	}

	@Override
	public EnergyElement create(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion
			, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {		
		return new ZombieElement(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score
				, new AnimatedSprite(StaticElement.getBitmapFromAsset(context, "zombie2.png"), 0, 0, scale, 5, 4, false, true, null)
				, new AnimatedSprite(StaticElement.getBitmapFromAsset(context, "zombie2a.png"), 0, 0, scale, 5, 2, true, false, null));
	}
}
