/*
 * Draws a jagged bolt between two points by recursive midpoint displacement, stroking each final
 * segment twice to give a dark-outlined pale line.
 */
package com.evlatro.games.shoot.libs;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LightningGenerator {

    private float mCurDetail = 1.0f;
    private Paint mPaint1;
    private Paint mPaint2;

    public LightningGenerator() {
        mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.STROKE);
        // setColor with a value that has no alpha byte leaves the paint transparent, so setAlpha
        // has to follow it.
        mPaint1.setColor(0x97E3FF);
        mPaint1.setAlpha(255);
        mPaint1.setStrokeWidth(3);
        
        mPaint2 = new Paint();
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setColor(0x000000);
        mPaint2.setAlpha(255);
        mPaint2.setStrokeWidth(5);
    }

    // recursive midpoint displacement until the displacement drops below the detail level
    public void drawLightning(Canvas canvas, float p_x1, float p_y1, float p_x2, float p_y2, float p_displace) {
        // Displacement halves at each level and splitting stops below 1.0. Starting at 8, it
        // splits at 8, 4, 2 and 1, giving 16 segments.
        if (p_displace < mCurDetail) {
            canvas.drawLine(p_x1, p_y1, p_x2, p_y2, mPaint2);
            // The 5 px dark stroke goes first, so the 3 px line drawn on top leaves a border.
            canvas.drawLine(p_x1, p_y1, p_x2, p_y2, mPaint1);
        }
        else {
            float mid_x = (p_x2 + p_x1) / 2;
            float mid_y = (p_y2 + p_y1) / 2;
            mid_x += (Math.random() - 0.5) * p_displace;
            mid_y += (Math.random() - 0.5) * p_displace;
            drawLightning(canvas, p_x1, p_y1, mid_x, mid_y, p_displace / 2);
            drawLightning(canvas, p_x2, p_y2, mid_x, mid_y, p_displace / 2);
        }
    }
}
