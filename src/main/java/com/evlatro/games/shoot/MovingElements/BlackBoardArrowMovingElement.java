/*
 * Arrow that looks different from its parent: setup loads another image and sets mOffsetArrow to
 * 10, and all movement and drawing is inherited from ArrowMovingElement.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class BlackBoardArrowMovingElement extends ArrowMovingElement {

    public BlackBoardArrowMovingElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
    }

    /**
     * Replaces the parent's setup, so only this image and offset are set here.
     */
    protected void setup(Context context, float scale) {
        mBmp = getBitmapFromAsset(context, "arrow2.png");
        mOffsetArrow = 10;
    }
}
