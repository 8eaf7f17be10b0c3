/*
 * Draws the finger.png hint bitmap sized by the constructor's scale, with its top-left corner at
 * the element's position. Drawing happens in renderEnd, and renderStart draws nothing. The
 * reported width and height are the scaled bitmap size.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.World;

public class GestureHintElement extends StaticElement {
    protected Rect mOrgRect;
    protected Rect mTargetRect;
    protected Bitmap mBmp;

    protected float mBmpScaledWidth;
    protected float mBmpScaledHeight;

    public GestureHintElement(World world, Context context, float scale, int renderWidth,
                              int renderHeight) {
        super(world, context, scale, renderWidth, renderHeight);

        mBmp = getBitmapFromAsset(context, "finger.png");
        mOrgRect = new Rect(0, 0, mBmp.getWidth(), mBmp.getHeight());
        mTargetRect = new Rect();

        // The scaled size is truncated to whole pixels before it is stored, for example 75 px at
        // 1.5 gives 112.
        mBmpScaledWidth = (int) (mBmp.getWidth() * scale);
        mBmpScaledHeight = (int) (mBmp.getHeight() * scale);
    }

    @Override
    public void renderStart(Canvas canvas, long dt, Paint colorFilterPaint) {

    }

    @Override
    public void renderEnd(Canvas canvas, long dt, Paint colorFilterPaint) {
        // mPosX/mPosY mark the top-left corner of the hint, and the rectangle extends right and
        // down by the scaled size.
        mTargetRect.left = (int) mPosX;
        mTargetRect.top = (int) mPosY;
        mTargetRect.right =(int) (mPosX + mBmpScaledWidth);
        mTargetRect.bottom = (int) (mPosY + mBmpScaledHeight);

        canvas.drawBitmap(mBmp, mOrgRect, mTargetRect, colorFilterPaint);
    }

    @Override
    public int getWidth() {
        return (int) mBmpScaledWidth;
    }

    @Override
    public int getHeight() {
        return (int) mBmpScaledHeight;
    }
}
