/*
 * Turns an element steadily by changing only its rotation, wrapping the angle once it passes 360.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;

public class WindmillMotion extends Motion {
    public WindmillMotion(MotionListener l, RectF r, int speed, float scale) {
        super(l, r, speed, scale);
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void randomPosition(MovingElement e) {
    }

    @Override
    protected void update(RectF r, MovingElement e, long delta) {
        // This is integer division on a long, so delta 16 adds 6 degrees, while any delta over 100
        // adds 0.
        e.mRotation += (float) (100 / delta);

        if (e.mRotation > 360) {
            e.mRotation -= 360;
        }
    }
}
