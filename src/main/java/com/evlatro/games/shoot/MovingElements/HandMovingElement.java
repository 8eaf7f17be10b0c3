/*
 * A bow variant that draws a pre-scaled hand bitmap so that one fixed anchor on it lands on the
 * element's position, and draws a string between two anchors. With tension, the string is drawn as
 * two segments meeting at mTensionPoint; without it, the string is a single straight line. The
 * anchors are fixed pixel coordinates in the unscaled bitmap and are scaled by mScale once in the
 * constructor.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class HandMovingElement extends BowMovingElement {
    /**
     * Anchor points in unscaled bitmap pixels: point 1 is pinned to mPosX/mPosY, and point 2 is
     * the string's other end.
     */
    private final float mP1X = 261;
    private final float mP1Y = 87;
    private final float mP2X = 261;
    private final float mP2Y = 363;

    private PointF mP1;
    private PointF mP2;

    public HandMovingElement(World world, Context context, float scale, int renderWidth,
                             int renderHeight, Motion motion) {
        super(world, context, scale, renderWidth, renderHeight, motion);

        // mScale must already hold its final value here, because the scaled anchors are computed
        // once and are not updated later.
        mP1 = getScaledPoint1();
        mP2 = getScaledPoint2();
    }

    public PointF getScaledPoint1() {
        return new PointF(mP1X * mScale, mP1Y * mScale);
    }

    public PointF getScaledPoint2() {
        return new PointF(mP2X * mScale, mP2Y * mScale);
    }

    @Override
    protected void setup(Context context, float scale) {
        Bitmap bmp = getBitmapFromAsset(context, "hand.png");
        // Scales the asset once into a new ARGB bitmap and recycles the original, so each frame
        // draws without rescaling.
        mBmp = Bitmap.createBitmap((int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(mBmp);
        c.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, (int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale)), null);

        bmp.recycle();

        mOffsetBowStringPoint1 = new PointF(60, 0);
        mOffsetBowStringPoint2 = new PointF(-60, -10);

        mStringPaint = new Paint();
        mStringPaint.setStyle(Paint.Style.STROKE);
        // The colour carries no alpha, so the following setAlpha(255) is what makes the string
        // opaque.
        mStringPaint.setColor(0xB9791A);
        mStringPaint.setAlpha(255);
        mStringPaint.setStrokeWidth(2);
        mStringPaint.setAntiAlias(true);
    }

    @Override
    public void _render(Canvas canvas, long dt, Paint colorFilterPaint) {
        float p1X = mPosX;
        float p1Y = mPosY;
        // Point 2 keeps its offset from point 1, so at scale 1 it lands at (mPosX, mPosY + 276).
        float p2X = mP2.x - mP1.x + mPosX;
        float p2Y = mP2.y - mP1.y + mPosY;

        Matrix matrix = new Matrix();
        // Shifts the bitmap so that its scaled point 1 lands exactly on the position.
        matrix.postTranslate(mPosX - mP1.x, mPosY - mP1.y);

        canvas.drawBitmap(mBmp, matrix, colorFilterPaint);

        if (mHasTension) {
            canvas.drawLine(p1X, p1Y, mTensionPoint.x, mTensionPoint.y, mStringPaint);
            canvas.drawLine(p2X, p2Y, mTensionPoint.x, mTensionPoint.y, mStringPaint);
        } else {
            canvas.drawLine(p1X, p1Y, p2X, p2Y, mStringPaint);
        }
    }
}
