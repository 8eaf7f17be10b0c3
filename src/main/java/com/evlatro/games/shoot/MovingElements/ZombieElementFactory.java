/*
 * Builds zombies from one shared bitmap and a mirrored copy made with preScale(-1, 1). Both are
 * decoded on the first create call and kept in static fields for all later calls and all factory
 * instances. The mirrored copy goes to the sprite as its last argument. No under-attack sprite is
 * given, so these zombies keep their normal sprite when hit.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;

public class ZombieElementFactory implements EnergyElementFactory {
	// Loaded once and shared by every zombie this factory creates
	private static Bitmap mBmp = null;
	private static Bitmap mBmpHFlip = null;
	
	public ZombieElementFactory() {
	}

	@Override
	public EnergyElement create(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion
			, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {
		// The Context of the first call loads the asset, and later calls reuse the result.
		if (mBmp == null) {
			mBmp = StaticElement.getBitmapFromAsset(context, "zombie1.png"); 
			Matrix m = new Matrix();			
			m.preScale(-1, 1);
			mBmpHFlip = Bitmap.createBitmap(mBmp, 0, 0, mBmp.getWidth(), mBmp.getHeight(), m, false);
		}
		return new ZombieElement(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score
				, new AnimatedSprite(mBmp, 0, 0, scale, 5, 4, false, true, mBmpHFlip)
				, null);
	}
}
