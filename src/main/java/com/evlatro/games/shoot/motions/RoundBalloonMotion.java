/*
 * Bobs a balloon up and down around a resting height, in a sine wave whose amplitude equals the
 * element's height. randomPosition picks the resting point near one of the four edges of an inner
 * region and stores it in mX and mY as well as in the element. update then rewrites only mPosY, as
 * mY plus the wave offset. reset picks a new horizontal start and direction and zeroes the wave
 * phase.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class RoundBalloonMotion extends Motion {
    private float mX = 0;
    private float mY = 0;
    private float m_MV = .03f;
    private float mCrds = 0;
    private boolean mIsLookforZero = true;
    private int mAmplitude = -1;
    private float mSinkspeed;
    private int mDirection = 1;

    public RoundBalloonMotion(MotionListener l, RectF r, int speed, float scale) {
        super(l, r, speed, scale);
        // Random.nextInt throws for a bound of 0 or less, so the region must be at least one unit
        // wide.
        mX = mRand.nextInt((int) r.width()) + r.left;
        mDirection = (mRand.nextInt(2) == 1) ? 1 : -1;
    }

    @Override
    protected void reset() {
        mY = 0;
        mIsLookforZero = true;
        mAmplitude = -1;
        m_MV = .03f;
        mCrds = 0;
        mX = mRand.nextInt((int) mRegion.width()) + mRegion.left;
        mDirection = (mRand.nextInt(2) == 1) ? 1 : -1;
    }

    @Override
    protected void randomPosition(MovingElement e) {
        RectF innerRegion = findInnerRegion(e);
        final int h = e.getHeight(), w = e.getWidth();
        final int dir = mRand.nextInt(4);
        switch (dir) {
            case 0: // 上
                mX = e.mPosX = mRand.nextInt((int) innerRegion.width()) + innerRegion.left;
                // Top case: with height 40 and inner top 0, y lands between 20 and 99.
                mY = e.mPosY = mRand.nextInt(h * 2) + innerRegion.top + h / 2;
                break;
            case 1: // 下
                mX = e.mPosX = mRand.nextInt((int) innerRegion.width()) + innerRegion.left;
                mY = e.mPosY = innerRegion.bottom - mRand.nextInt(h * 2) - h / 2;
                break;
            case 2:
                // Left case: within three widths inside the left edge, offset by half a width.
                mX = e.mPosX = mRand.nextInt(w * 3) + innerRegion.left + w / 2;
                mY = e.mPosY = mRand.nextInt((int) innerRegion.height()) + innerRegion.top;
                break;
            // Places the element within three widths inside the right edge, offset by half a width.
            default: // 右
                mX = e.mPosX = innerRegion.right - mRand.nextInt(w * 3) - w / 2;
                mY = e.mPosY = mRand.nextInt((int) innerRegion.height()) + innerRegion.top;
                break;
        }
    }

    @Override
    protected void update(RectF r, MovingElement e, long delta) {
        // The phase grows by delta / 10000 radians, so with 16 ms frames a full cycle of 2π takes
        // about 3900 frames.
        mCrds = mCrds + (float) delta / 10000;
        final float y = (float) (e.getHeight() * Math.sin(mCrds));
        e.mPosY = mY + y;
    }
}
