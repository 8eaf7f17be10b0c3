/*
 * Builds ZombieElement instances that share two bitmaps. They are loaded from assets on the first
 * create call and kept in static fields for every later element. Each element gets new
 * AnimatedSprite objects, one built over each shared bitmap.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;

public class BuddhaElementFactory implements EnergyElementFactory {

	private static Bitmap mBmp = null;
	private static Bitmap mBmpHFlip = null;
	private static Bitmap mBmpUnderAttack = null;
	private static Bitmap mBmpUnderAttackHFlip = null;

	@Override
	public EnergyElement create(World world, Context context, float scale,
			int renderWidth, int renderHeight, Motion motion,
			EnergyElementEventListener eventListener, float energy,
			long maxEnergy, float energyUsingLevel, long score) {

		// Only mBmp is tested, so both bitmaps are loaded together once, using the context of the
		// first call.
		if (mBmp == null) {
			mBmp = StaticElement.getBitmapFromAsset(context, "buddha.png");
			mBmpUnderAttack = StaticElement.getBitmapFromAsset(context,
					"buddha_a.png");
		}

		ZombieElement element = new ZombieElement(world, context, scale,
				renderWidth, renderHeight, motion, eventListener, energy,
				maxEnergy, energyUsingLevel, score, new AnimatedSprite(mBmp, 0,
						0, scale, 5, 8, false, true, mBmp),
				new AnimatedSprite(
						mBmpUnderAttack, 0, 0, scale, 2, 2, true, false,
						mBmpUnderAttack));

		return element;
	}

}
