/*
 * An energy element drawn as a gift bitmap centred on its position and rotated by mRotation. The
 * start-of-life, living and under-attack animations all draw the same picture. When dead, a
 * separate break-down bitmap is drawn in the same centred, rotated way. setup loads the gift
 * bitmap and fixes its scaled width and height, which both drawing and the bounding rectangle use.
 * The bounding path is centred on the origin so that MovingElement's transform can rotate it and
 * move it to the position.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class GiftElement extends EnergyElement {
    private Bitmap mGiftBmp;
    private Matrix mMatrix;
    private float mWidth;
    private float mHeight;

    private Bitmap mGiftBreakDownBmp;

    public GiftElement(World world, Context context, float scale, int renderWidth,
                       int renderHeight, Motion motion, EnergyElementEventListener eventListener,
                       float energy, long maxEnergy,
                       float energyUsingLevelInSec, long score,
                       String giftBreakDownFilename) {
        super(world, context, scale, renderWidth, renderHeight, motion, eventListener, energy
                , maxEnergy, energyUsingLevelInSec,
                score);

        mGiftBreakDownBmp = getBitmapFromAsset(context, giftBreakDownFilename);
    }

    @Override
    protected void onStartLife() {
        // The motion is optional; it is started and then updated once with a dt of 1, so it is
        // applied as soon as life begins, before any frame's dt.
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
        // Order matters: scale, centre the scaled bitmap on the origin, rotate about that centre,
        // then move it to the position. For a 100px bitmap at scale 2, the shift is -100.
        mMatrix.reset();
        mMatrix.postScale(mScale, mScale);
        mMatrix.postTranslate(-mWidth / 2, -mHeight / 2);
        mMatrix.postRotate(mRotation);
        mMatrix.postTranslate(mPosX, mPosY);

        canvas.drawBitmap(mGiftBmp, mMatrix, colorFilterPaint);

        return true;
    }

    @Override
    protected boolean drawUnderAttackAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        drawLifingAnimation(canvas, dt, colorFilterPaint);

        return true;
    }

    @Override
    protected void onDead() {

    }

    @Override
    protected boolean drawDeadAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        mMatrix.reset();
        mMatrix.postScale(mScale, mScale);
        // Centres on the break-down bitmap's own scaled size rather than mWidth/mHeight, so an
        // image of a different size still sits centred on the position.
        mMatrix.postTranslate(-mGiftBreakDownBmp.getWidth()*mScale / 2, -mGiftBreakDownBmp.getHeight()*mScale / 2);
        mMatrix.postRotate(mRotation);
        mMatrix.postTranslate(mPosX, mPosY);

        canvas.drawBitmap(mGiftBreakDownBmp, mMatrix, colorFilterPaint);

        return true;
    }

    @Override
    protected Path createBounding() {
        // Half extents use integer division, so a 101 px wide gift gives w = 50 and a rectangle
        // from -50 to 50.
        int w = getWidth() / 2;
        int h = getHeight() / 2;

        Path path = new Path();
        path.moveTo(-w, -h);
        path.lineTo(w, -h);
        path.lineTo(w, h);
        path.lineTo(-w, h);
        path.lineTo(-w, -h);
        path.close();

        return path;
    }

    @Override
    protected void setup(Context context, float scale) {
        mGiftBmp = getBitmapFromAsset(context, "gift.png");
        mMatrix = new Matrix();

        // Sizes are stored in scaled pixels, for example a 64 px bitmap at mScale 1.5 gives 96.0.
        mWidth = mGiftBmp.getWidth() * mScale;
        mHeight = mGiftBmp.getHeight() * mScale;
    }

    @Override
    public int getWidth() {
        return (int) mWidth;
    }

    @Override
    public int getHeight() {
        return (int) mHeight;
    }

    /**
     * The unscaled size is the raw asset bitmap's size.
     */
    @Override
    public int getUnScaledWidth() {
        return mGiftBmp.getWidth();
    }

    @Override
    public int getUnScaledHeight() {
        return mGiftBmp.getHeight();
    }
}
