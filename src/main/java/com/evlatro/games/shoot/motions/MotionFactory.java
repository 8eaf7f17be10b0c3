/*
 * One method that builds a Motion from a listener, region, speed and scale, with one
 * implementation for each motion type.
 */
package com.evlatro.games.shoot.motions;

import android.graphics.RectF;

public interface MotionFactory {
	Motion create(MotionListener motionListener, RectF rectf, int speed, float scale);
}
