/*
 * Spins an element in place by changing only its rotation each frame, clockwise or
 * counterclockwise as chosen at construction, and keeps the angle inside 0 to 360 degrees.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class RotateMotion extends Motion {
    public boolean mIsClockwise;

    public RotateMotion(MotionListener l, RectF r, int speed, float scale, boolean isClockwise) {
        super(l, r, speed, scale);

        mIsClockwise = isClockwise;
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void randomPosition(MovingElement e) {
    }

    @Override
    protected void update(RectF r, MovingElement e, long delta) {
        if (mIsClockwise) {
            // The step shrinks as delta grows: speed 200 with delta 16 gives 200 / 100 / 16 =
            // 0.125 degrees.
            e.mRotation += mSpeed / 100f / delta;

            // A single wrap is enough while each step stays under 360 degrees.
            if (e.mRotation > 360) {
                e.mRotation -= 360;
            }
        } else {
            e.mRotation -= mSpeed / 100f / delta;

            if (e.mRotation < 0) {
                e.mRotation += 360;
            }
        }
    }
}
