/*
 * Walks an element along its heading. When a step would leave the region, it turns the element
 * toward the region's centre and steers it back in. In normal mode, an edge-crossing step is
 * undone and switches to come-in mode, where steps go unchecked until the element is inside again.
 * randomPosition drops the element into the upper fifth of an inner region, retrying to avoid
 * overlaps.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class VampireMotion extends Motion {
    protected boolean mInComeMode = false;
    protected float mRotation = 0;
    protected int mRotationDirection = mRand.nextInt(2) == 0 ? -1 : 1;

    public VampireMotion(MotionListener l, RectF r, int speed, float scale) {
        super(l, r, speed, scale);
    }

    @Override
    protected void reset() {
        mInComeMode = false;
        mRotation = 0;
        mRotationDirection = mRand.nextInt(2) == 0 ? -1 : 1;
    }

    @Override
    protected void update(RectF r, MovingElement e, long delta) {
        if (mInComeMode) {
            // scale 1 and delta 16 give a step of 30 / 16 = 1.875 units.
            final float step = 30f * mScale / delta;
            final float d = (float) (mRotation * Math.PI / 180);

            // Rotation 0 moves toward larger y, and 90 moves toward smaller x.
            e.mPosX -= Math.sin(d) * step;
            e.mPosY += Math.cos(d) * step;

            // While still outside, come-in mode stays on; the first in-bounds step ends it.
            if (e.mPosX < r.left || e.mPosX > r.right ||
                    e.mPosY < r.top || e.mPosY > r.bottom) {
            } else {
                mInComeMode = false;
            }
        } else {
            final float x = e.mPosX, y = e.mPosY;
            final float step = 30f * mScale / delta;
            final float d = (float) (mRotation * Math.PI / 180);

            e.mPosX -= Math.sin(d) * step;
            e.mPosY += Math.cos(d) * step;

            if (e.mPosX < r.left || e.mPosX > r.right ||
                    e.mPosY < r.top || e.mPosY > r.bottom) {
                // Restoring the last in-bounds position means normal mode never leaves the element
                // outside.
                e.mPosX = x;
                e.mPosY = y;
                mInComeMode = true;
                final float centerX = r.left + r.width() / 2;
                final float centerY = r.top + r.height() / 2;
                // atan2 measures from +x, while movement treats 0 as +y, hence the -90: a centre
                // straight below gives 90 - 90 = 0.
                mRotation = (float) (Math.atan2(centerY - y, centerX - x)
                        * 180 / Math.PI) - 90;
            }
        }

        e.mRotation = mRotation;
    }

    @Override
    protected void randomPosition(MovingElement e) {
        mInnerRegion = findInnerRegion(e);

        // Up to 200 random tries are made; if all of them overlap, the last one is kept.
        for (int i = 0; i < 200; i++) {
            e.mPosX = (int) (mRand.nextInt((int) mInnerRegion.width())
                    + mInnerRegion.left);
            e.mPosY = (int) (mRand.nextInt((int) mInnerRegion.height() / 5)
                    + mInnerRegion.top);
            if (!e.mWorld.isHit(e)) {
                break;
            }
        }
    }

}
