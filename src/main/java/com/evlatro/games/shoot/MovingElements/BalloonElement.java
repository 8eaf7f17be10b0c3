/*
 * Draws an energy element as an animated balloon sprite that grows into view, floats with an
 * optional Motion and plays its frames when it dies. The constructor may pick a random multiply
 * tint, which is used wherever a draw call receives a null paint. Drawing the start of life scales
 * the paused sprite from zero up to mScale over one second, then switches to normal drawing. Death
 * plays a pop sound, and the dead step finishes when the sprite reaches its last frame.
 * mCurrentScale is shared between the growth step, the size getters and the oval hit shape.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;

import java.util.Random;

public class BalloonElement extends EnergyElement {
    protected AnimatedSprite mAnimatedSprite;
    /**
     * Paint carrying the tint; it stays null when no tint was chosen, so a null default paint then
     * draws the sprite untinted.
     */
    protected Paint mColorFilter = null;
    protected Paint mStartLiftPaint = null;
    /**
     * Milliseconds spent in the start-life step, reset to 0 by onStartLife and advanced after each
     * growth frame.
     */
    protected long mStartLiftDt;
    protected int mOrgAlpha;
    protected Random mRand = new Random();
    /**
     * getWidth and getHeight use this instead of mScale, so the reported size grows along with the
     * balloon.
     */
    protected float mCurrentScale;

    public BalloonElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion,
                          EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec,
                          long score, boolean alwayRandomColor) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);

        mCurrentScale = scale;
        if (alwayRandomColor) {
            // nextInt(4) yields 0 to 3 and 0 has no case, so about one balloon in four keeps the
            // sprite's own colours. Multiplying by opaque green, red or magenta keeps only those
            // colour channels of the sprite.
            switch (mRand.nextInt(4)) {
                case 1:
                    mColorFilter = new Paint();
                    ColorFilter filter = new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.MULTIPLY);
                    mColorFilter.setColorFilter(filter);
                    break;
                case 2:
                    mColorFilter = new Paint();
                    ColorFilter filter2 = new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
                    mColorFilter.setColorFilter(filter2);
                    break;
                case 3:
                    mColorFilter = new Paint();
                    ColorFilter filter3 = new PorterDuffColorFilter(0xFFFF00FF, PorterDuff.Mode.MULTIPLY);
                    mColorFilter.setColorFilter(filter3);
                    break;
            }
        }

        mStartLiftPaint = new Paint();
        mStartLiftPaint.setAlpha(255);
    }

    @Override
    protected void onStartLife() {
        mStartLiftDt = 0;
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
    protected boolean drawStartLifeAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        // Pausing and resetting hold the sprite on its first frame for the whole growth.
        mAnimatedSprite.pause();
        mAnimatedSprite.reset();
        // grow the balloon from nothing to full scale over the start-life time
        mCurrentScale = mStartLiftDt * mAnimatedSprite.mScale / 1000;
        if (mCurrentScale > mScale) {
            mCurrentScale = mScale;
            drawLifingAnimation(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
            return true;
        } else {
            Bitmap bitmap = mAnimatedSprite.getDrawBitmap(elapseTimeInMs);
            Matrix matrix = new Matrix();
            // The extra vertical term shifts the frame by half the gap between the sprite's
            // getHeight() and its height at mCurrentScale; it is applied before postScale and so
            // is scaled too.
            matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2 + (mAnimatedSprite.getHeight() - mAnimatedSprite.getUnScaledHeight() * mCurrentScale) / 2);
            matrix.postScale(mCurrentScale, mCurrentScale);
            matrix.postTranslate(mPosX, mPosY);

            canvas.drawBitmap(bitmap, matrix, defaultPaint == null ? mColorFilter : defaultPaint);
            // The frame from getDrawBitmap is recycled right after drawing and never kept across
            // frames.
            bitmap.recycle();
            // Time is added after drawing, so each frame shows the scale for the time elapsed
            // before it.
            mStartLiftDt += elapseTimeInMs;
        }

        // False keeps the element in the start-life step until the clamp branch above returns
        // true.
        return false;
    }

    @Override
    protected boolean drawLifingAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        mAnimatedSprite.mPosX = (int) mPosX;
        mAnimatedSprite.mPosY = (int) mPosY;
        mAnimatedSprite.draw(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
        return true;
    }

    @Override
    protected boolean drawUnderAttackAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        // An element under attack looks the same as a living one.
        drawLifingAnimation(canvas, elapseTimeInMs, defaultPaint);
        return true;
    }

    @Override
    protected void onDead() {
        SoundEffectSingleton.getIntance(mContext).playBalloonPop();
    }

    @Override
    protected boolean drawDeadAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        // play resumes the frames paused during growth; the step reports done only when
        // isEndOfFrame turns true.
        mAnimatedSprite.play();
        mAnimatedSprite.mPosX = (int) mPosX;
        mAnimatedSprite.mPosY = (int) mPosY;
        mAnimatedSprite.draw(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
        return mAnimatedSprite.isEndOfFrame();
    }

    @Override
    protected Path createBounding() {
        int widthHalf = getWidth() / 2;
        int heightHalf = getHeight() / 2;
        Path path = new Path();
        // The oval is centred on the origin and sized from getWidth and getHeight, so it follows
        // mCurrentScale at the moment it is built.
        path.addOval(new RectF(-widthHalf, -heightHalf, widthHalf, heightHalf), Path.Direction.CCW);

        return path;
    }

    @Override
    protected void setup(Context context, float scale) {
        // The sprite takes the position and mScale current at setup; its mScale becomes the growth
        // target used by drawStartLifeAnimation.
        mAnimatedSprite = new AnimatedSprite(this.getBitmapFromAsset(context, "sprite_balloon1.png"),
                (int) mPosX, (int) mPosY, mScale, 60, 7, true, false, null);
    }

    @Override
    public int getWidth() {
        return (int) (mAnimatedSprite.getUnScaledWidth() * mCurrentScale);
    }

    @Override
    public int getHeight() {
        return (int) (mAnimatedSprite.getUnScaledHeight() * mCurrentScale);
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
