/*
 * Builds a PeopleForwardMotion from the listener, region, speed and scale passed to create.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public class PeopleForwardMotionFactory implements MotionFactory {

    @Override
    public Motion create(MotionListener motionListener, RectF rectf, int speed, float scale)
    {
	return new PeopleForwardMotion(motionListener, rectf, speed, scale);
    }

}
