/*
 * A plane variant whose bitmap is a scaled paper.png, shared by all instances through a static
 * field that the first setup fills. Drawing places the point at 1/1.3 of the bitmap's width and
 * half its height on the position, rotated by mRotation minus 90 degrees. The bounding rectangle
 * swaps axes to match that rotation.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class PaperMovingElement extends PlaneMovingElement {
    /**
     * Static, so the scale from the first instance's setup is kept and every later instance reuses
     * that bitmap.
     */
    static Bitmap mPaperBmp = null;

    public PaperMovingElement(World world, Context context, float scale, int renderWidth,
                              int renderHeight, Motion motion, EnergyElementEventListener eventListener, float energy,
                              long maxEnergy, float energyUsingLevelInSec,
                              long score) {


        super(world, context, scale, renderWidth, renderHeight, motion, eventListener, energy, maxEnergy, energyUsingLevelInSec, score);
    }

    @Override
    protected Path createBounding() {
        // Axes swap to match the -90 degree drawing offset, so a 40x20 bitmap bounds x from -10 to
        // 10 and y from 0 to 40.
        int w = getWidth();
        int h = getHeight() / 2;

        Path path = new Path();
        path.moveTo(-h, 0);
        path.lineTo(-h, w);
        path.lineTo(h, w);
        path.lineTo(h, 0);
        path.lineTo(-h, 0);
        path.close();

        return path;
    }

    @Override
    protected boolean drawLifingAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        Matrix matrix = new Matrix();
        // Anchors drawing at 1/1.3 of the width, so a 130 px bitmap shifts left by 100 and up by
        // half its height.
        matrix.postTranslate(-mBmp.getWidth() / 1.3f, -mBmp.getHeight() / 2);
        matrix.postRotate(mRotation - 90);
        matrix.postTranslate(mPosX, mPosY);
        canvas.drawBitmap(mBmp, matrix, colorFilterPaint);

        return true;
    }

    @Override
    protected void setup(Context context, float scale) {
        if (mPaperBmp == null) {
            Bitmap bmp = getBitmapFromAsset(context, "paper.png");
            mPaperBmp = Bitmap.createBitmap((int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(mPaperBmp);
            c.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, (int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale)), null);

            bmp.recycle();
        }

        mBmp = mPaperBmp;
    }

    // The shared bitmap is already scaled, so its own size is the drawn size.
    @Override
    public int getWidth() {
        return mBmp.getWidth();
    }

    @Override
    public int getHeight() {
        return mBmp.getHeight();
    }
}
