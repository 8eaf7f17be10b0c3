/*
 * Draws the balloon element rotated by mRotation, drawing each sprite frame itself through a
 * matrix instead of letting the sprite draw. Tinting, growth timing, the pop sound and the size
 * getters come from BalloonElement. The growth step repeats the parent's scale-up with a rotation
 * added. The living, attack and dead steps all share one private drawing routine that uses the
 * full mScale.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class BalloonRotElement extends BalloonElement {
    public BalloonRotElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score, boolean alwayRandomColor) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score, alwayRandomColor);
    }

    /**
     * The sprite's position is kept in step even though this routine draws the frame itself.
     */
    private void drawBitmap(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        mAnimatedSprite.mPosX = (int) mPosX;
        mAnimatedSprite.mPosY = (int) mPosY;

        Bitmap bitmap = mAnimatedSprite.getDrawBitmap(elapseTimeInMs);
        Matrix matrix = new Matrix();
        // The frame is centred on the origin first, so postRotate turns it about its own centre
        // before it is scaled and moved to (mPosX, mPosY).
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        matrix.postRotate(mRotation);
        matrix.postScale(mScale, mScale);
        matrix.postTranslate(mPosX, mPosY);

        canvas.drawBitmap(bitmap, matrix, defaultPaint);
        bitmap.recycle();
    }

    @Override
    protected boolean drawStartLifeAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        mAnimatedSprite.pause();
        mAnimatedSprite.reset();
        mAnimatedSprite.mPosX = (int) mPosX;
        mAnimatedSprite.mPosY = (int) mPosY;

        // Same one-second growth as the parent, clamped at mScale as there.
        mCurrentScale = mStartLiftDt * mAnimatedSprite.mScale / 1000;
        if (mCurrentScale > mScale) {
            mCurrentScale = mScale;
            drawLifingAnimation(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
            return true;
        } else {
            Bitmap bitmap = mAnimatedSprite.getDrawBitmap(elapseTimeInMs);
            Matrix matrix = new Matrix();
            // The rotation comes after the growth offset, so the balloon turns about a point
            // shifted by that offset rather than its centre.
            matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2 + (mAnimatedSprite.getHeight() - mAnimatedSprite.getUnScaledHeight() * mCurrentScale) / 2);
            matrix.postRotate(mRotation);
            matrix.postScale(mCurrentScale, mCurrentScale);
            matrix.postTranslate(mPosX, mPosY);
            canvas.drawBitmap(bitmap, matrix, defaultPaint == null ? mColorFilter : defaultPaint);
            bitmap.recycle();
            mStartLiftDt += elapseTimeInMs;
        }

        return false;
    }

    @Override
    protected boolean drawLifingAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        // A null paint falls back to the tint, as it does in the parent.
        drawBitmap(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
        return true;
    }

    @Override
    protected boolean drawUnderAttackAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        drawBitmap(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
        return true;
    }

    @Override
    protected boolean drawDeadAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        // play resumes the frames frozen during growth, and the dead step ends when the last frame
        // is reached.
        mAnimatedSprite.play();
        drawBitmap(canvas, elapseTimeInMs, defaultPaint == null ? mColorFilter : defaultPaint);
        return mAnimatedSprite.isEndOfFrame();
    }
}
