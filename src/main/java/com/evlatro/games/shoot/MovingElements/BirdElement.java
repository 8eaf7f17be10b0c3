/*
 * Draws a bird target from an animated sprite sheet and swaps to a still dead image when it dies.
 * setup loads both bitmaps, and the size getters read the sprite, so they need setup to have run
 * first. While alive, each frame copies the position into the sprite and mirrors it when
 * mHDirection is -1. The dead bitmap is flipped the same way, and movement comes from the optional
 * Motion started in onStartLife.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;

public class BirdElement extends EnergyElement {

    protected AnimatedSprite mAnimatedSprite;
    protected Bitmap mDeadBmp;

    public BirdElement(World world, Context context, final float scale, int renderWidth, int renderHeight, Motion motion, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
    }

    @Override
    protected void onStartLife() {
        // The motion is started and stepped once so the bird has a position before its first
        // drawing.
        if (mMotion != null) {
            mMotion.start(this);
            mMotion.updateMotion(this, 1);
        }
    }

    @Override
    protected void onStartAttack() {
    }

    @Override
    protected void onEndAttack() {
    }

    @Override
    protected void _reset() {
    }

    @Override
    protected boolean drawStartLifeAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        drawLifingAnimation(canvas, dt, colorFilterPaint);
        return true;
    }

    @Override
    protected boolean drawLifingAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        // The sprite holds integer coordinates, so the float position is cut to whole pixels.
        mAnimatedSprite.mPosX = (int) mPosX;
        mAnimatedSprite.mPosY = (int) mPosY;
        // A horizontal direction of -1 means the bird faces left, so the sprite is drawn mirrored.
        mAnimatedSprite.setMirror(mHDirection == -1);
        mAnimatedSprite.draw(canvas, dt, colorFilterPaint);
        return true;
    }

    @Override
    protected boolean drawUnderAttackAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        drawLifingAnimation(canvas, dt, colorFilterPaint);
        return true;
    }

    protected void onDead() {
        SoundEffectSingleton.getIntance(mContext).playDeadBird();
    }

    @Override
    protected boolean drawDeadAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        int h = getHeight();
        int w = getWidth();
        Matrix mat = new Matrix();
        // The image is scaled first, then moved so its box is centred on the bird. A negative X
        // scale flips the image to the left of its origin, so the translation uses +w/2 to put it
        // back over the same box.
        if (mHDirection == 1) {
            mat.postScale(mScale, mScale);
            mat.postTranslate(mPosX - w / 2, mPosY - h / 2);
        } else {
            mat.postScale(-mScale, mScale);
            mat.postTranslate(mPosX + w / 2, mPosY - h / 2);
        }
        canvas.drawBitmap(mDeadBmp, mat, colorFilterPaint);
        // Always returns false, so this method never reports the death animation as finished.
        return false;
    }

    @Override
    protected Path createBounding() {
        int w = getWidth() / 2;
        int h = getHeight() / 2;
        final Path path = new Path();
        // Hit area is an ellipse the size of the sprite, centred on the origin.
        path.addOval(new RectF(-w, -h, w, h), Path.Direction.CCW);
        return path;
    }

    @Override
    protected void setup(Context context, float scale) {
        // Both bitmaps come from assets here and are not in the constructor, so getWidth and
        // getHeight need this to have run.
        mAnimatedSprite = new AnimatedSprite(getBitmapFromAsset(context, "sprite_bird1.png"), (int) mPosX, (int) mPosY, mScale, 20, 3, false, true, null);
        mDeadBmp = getBitmapFromAsset(context, "bird_dead1.png");
    }

    @Override
    public int getWidth() {
        return mAnimatedSprite.getWidth();
    }

    @Override
    public int getHeight() {
        return mAnimatedSprite.getHeight();
    }

    @Override
    public int getUnScaledWidth() {
        return mAnimatedSprite.getUnScaledWidth();
    }

    @Override
    public int getUnScaledHeight() {
        return mAnimatedSprite.getUnScaledHeight();
    }
}
