/*
 * Balloon with a different sprite sheet and no colour filter that fades in at the start of life.
 * The sprite is held at its first frame while alpha climbs with mStartLiftDt, and drawing then
 * passes to the normal life animation.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;

public class BlackBoardBalloonElement extends BalloonElement {

    @Override
    protected void setup(Context context, float scale) {
        // Replaces the parent's sprite with this sheet.
        mAnimatedSprite = new AnimatedSprite(getBitmapFromAsset(context, "sprite_balloon2.png"), (int) mPosX, (int) mPosY, mScale, 60, 7, true, false, null);
    }

    public BlackBoardBalloonElement(World world, Context context, final float scale, int renderWidth, int renderHeight, Motion motion, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score, false);
        // With no colour filter, the fade-in uses either the paint passed in or mStartLiftPaint.
        mColorFilter = null;
    }


    @Override
    protected boolean drawStartLifeAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        // The sprite is paused and rewound each fade frame so it stays on its first frame until
        // the fade ends.
        mAnimatedSprite.pause();
        mAnimatedSprite.reset();
        // Alpha rises 255 per second of mStartLiftDt, e.g. 500 ms gives 127.
        int alpha = (int) (mStartLiftDt * 255.0f / 1000.0f);
        Paint paint = null;
        if (colorFilterPaint != null) {
            paint = colorFilterPaint;
        } else if (mColorFilter != null) {
            paint = mColorFilter;
        } else {
            paint = mStartLiftPaint;
        }
        if (mStartLiftDt == 0) {
            // The paint's own alpha is read on the first frame; it is both the fade target and the
            // value put back after each frame.
            mOrgAlpha = paint.getAlpha();
        }
        boolean finished = false;
        // Once the ramp reaches the original alpha, the frame is drawn at full value and the start
        // animation reports finished.
        if (alpha >= mOrgAlpha) {
            paint.setAlpha(mOrgAlpha);
            drawLifingAnimation(canvas, dt, paint);
            finished = true;
        } else {
            paint.setAlpha(alpha);
            drawLifingAnimation(canvas, dt, paint);
            paint.setAlpha(mOrgAlpha);
            mStartLiftDt += dt;
        }
        return finished;
    }
}
