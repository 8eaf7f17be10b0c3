/*
 * Draws a horizontal energy bar: a full-width red background with a yellow fill proportional to
 * the current level over the maximum.
 */
package com.evlatro.games.shoot.libs;

import android.graphics.Canvas;
import android.graphics.Paint;

public class EnergyBar {
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;
    
    public int mMaxPower;
    public int mEneryLevel;
    
    protected Paint mBgPaint; // red
    protected Paint mFgPaint; // yellow
    
    public EnergyBar(int x, int y, int width, int height, int eneryLevel, int maxPower) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mEneryLevel = eneryLevel;
        mMaxPower = maxPower;
        
        mBgPaint = new Paint();
        mBgPaint.setARGB(255, 255, 0, 0);
        
        mFgPaint = new Paint();
        mFgPaint.setARGB(255, 255, 255, 0);
    }
    
    /**
     * Alpha goes on both paints, so the whole bar fades as one.
     */
    public void setAlpha(int alpha)
    {
        mBgPaint.setAlpha(alpha);
        mFgPaint.setAlpha(alpha);
    }
    public void render(Canvas canvas) {
        canvas.drawRect(mX, mY, mX + mWidth, mY + mHeight, mBgPaint);
        // Fill width is width / max * level, so width 100, max 50 and level 20 give 40 px. The int
        // cast truncates, and a level above max draws past the background.
        canvas.drawRect(mX, mY, mX + (int)((float)mWidth / (float)mMaxPower * (float)mEneryLevel), mY + mHeight, mFgPaint);
    }
}
