/*
 * Draws an energy element as one arrow bitmap, loaded in setup, that turns about a pivot near its
 * base and moves with an optional Motion. Each frame the bitmap is offset to the pivot, rotated by
 * mRotation, scaled by mScale and placed at (mPosX, mPosY). The hit shape from createBounding is a
 * small rectangle at the arrow's far end rather than its whole outline. The attack, reset and
 * death hooks do nothing, and the start-life, attack and dead drawing steps return true at once
 * without drawing.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class ArrowMovingElement extends EnergyElement {
    public Bitmap mBmp;
    /**
     * Unscaled pixels the pivot sits above the bitmap's bottom edge; setup sets it to 10.
     */
    protected float mOffsetArrow;

    public ArrowMovingElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion,
                              EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec,
                              long score) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
    }

    @Override
    protected Path createBounding() {
        int widthHalf = getWidth() / 2;
        int height = getHeight();
        // The bounding rectangle spans x 0 to half the width and y from -height to a quarter below
        // it; e.g. a 40x200 arrow at scale 1 gives x 0..20, y -200..-150, the top quarter of the
        // arrow's right half.
        int boudingHeight = getHeight() / 4;
        Path path = new Path();
        path.moveTo(0, -height);
        path.lineTo(0, boudingHeight - height);
        path.lineTo(widthHalf, boudingHeight - height);
        path.lineTo(widthHalf, -height);
        path.lineTo(0, -height);
        path.close();

        return path;
    }

    @Override
    protected void _reset() {
    }

    @Override
    protected void setup(Context context, float scale) {
        // getWidth, getHeight and the bounding shape all read mBmp, so they depend on setup having
        // run first.
        mBmp = this.getBitmapFromAsset(context, "arrow1.png");
        mOffsetArrow = 10;
    }

    @Override
    public int getWidth() {
        return (int) (mBmp.getWidth() * mScale);
    }

    @Override
    public int getHeight() {
        return (int) (mBmp.getHeight() * mScale);
    }

    @Override
    public int getUnScaledWidth() {
        return mBmp.getWidth();
    }

    @Override
    public int getUnScaledHeight() {
        return mBmp.getHeight();
    }

    /**
     * Rotates p in place by angle in radians about (cx, cy) and returns the same object; e.g. p
     * (1,0) about (0,0) by pi/2 becomes (0,1).
     */
    @Override
    protected PointF rotatePoint(float cx, float cy, float angle, PointF p) {
        float s = (float) Math.sin(angle);
        float c = (float) Math.cos(angle);

        // translate point back to origin:
        p.x -= cx;
        p.y -= cy;

        // rotate point
        float xnew = p.x * c - p.y * s;
        float ynew = p.x * s + p.y * c;

        // translate point back:
        p.x = xnew + cx;
        p.y = ynew + cy;
        return p;
    }

    @Override
    protected void onStartLife() {
        if (mMotion != null) {
            mMotion.start(this);
            // updateMotion is called once with 1 straight after start, so the motion acts on the
            // element before its first frame is drawn.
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
    protected boolean drawStartLifeAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        // Returning true with nothing drawn ends the start-life step at once, where the balloons
        // return false while they grow.
        return true;
    }

    @Override
    protected void onDead() {}

    @Override
    protected boolean drawLifingAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        Matrix matrix = new Matrix();
        // The first translation puts the bitmap's horizontal centre and a point mOffsetArrow
        // pixels above its bottom at the origin, so postRotate (degrees) turns the arrow about
        // that point before it is scaled and moved.
        matrix.postTranslate(-mBmp.getWidth() / 2, -mBmp.getHeight() + mOffsetArrow);
        matrix.postRotate(mRotation);

        matrix.postScale(mScale, mScale);
        matrix.postTranslate(mPosX, mPosY);
        canvas.drawBitmap(mBmp, matrix, defaultPaint);

        return true;
    }

    @Override
    protected boolean drawUnderAttackAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        return true;
    }

    @Override
    protected boolean drawDeadAnimation(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        return true;
    }
}
