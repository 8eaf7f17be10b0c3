/*
 * Moves a projectile in a straight line from a launch point along its heading once shot, and tells
 * the listener when it leaves the region. shoot arms the motion with a start point and growth
 * rate, update advances the travelled distance each frame and copies position, rotation and scale
 * into the element, and reset or leaving the region returns it to idle. While idle, update still
 * writes the last stored position to the element.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class PlaneMotion extends Motion {

    /**
     * mRotation is in degrees and is set by the caller; 0 points toward smaller y because 90 is
     * subtracted before the trigonometry.
     */
    public float mPosX, mPosY, mRotation;
    private float mCount = 0;
    private float mStartX, mStartY, mAccelerate;

    public static final int ARROWMOTION_NONE = 0;
    public static final int ARROWMOTION_SHOOT = 1;

    public int mState = ARROWMOTION_NONE;

    public PlaneMotion(MotionListener l, RectF r, int speed, float scale) {
        super(l, r, speed, scale);
    }

    @Override
    protected void reset() {
        mCount = 0;
        mState = ARROWMOTION_NONE;
    }

    @Override
    protected void update(RectF r, MovingElement e, long delta) {
        switch (mState) {
            case ARROWMOTION_SHOOT:
                // The distance grows by accelerate x delta; accelerate 0.05 with delta 16 adds 0.8.
                mCount += mAccelerate * delta;

                // With rotation 0 this becomes -90 degrees, so sin is -1 and cos is 0: a distance
                // of 10 moves from (x, y) to (x, y - 10).
                float rotation = mRotation - 90;

                mPosY = mStartY +
                        (float) (mCount * Math.sin(rotation * Math.PI / 180));
                mPosX = mStartX +
                        (float) (mCount * Math.cos(rotation * Math.PI / 180));

                // Crossing any region edge notifies the listener once and returns to idle, so the
                // stored position keeps its last out-of-bounds value.
                if (mPosX < mRegion.left || mPosX > mRegion.right ||
                        mPosY < mRegion.top || mPosY > mRegion.bottom) {
                    if (mMotionListener != null) {
                        mMotionListener.onOutBound(e);
                    }

                    mCount = 0;
                    mState = ARROWMOTION_NONE;
                }
                break;
        }

        e.mPosX = mPosX;
        e.mPosY = mPosY;
        e.mRotation = mRotation;
        e.mScale = mScale;
    }

    /**
     * mCount is not cleared here, so a shot started mid-flight continues from the distance already
     * covered, measured from the new start point.
     */
    public void shoot(float accelerate, float startX, float startY) {
        mState = ARROWMOTION_SHOOT;
        mStartX = startX;
        mStartY = startY;
        mAccelerate = accelerate;
    }
}
