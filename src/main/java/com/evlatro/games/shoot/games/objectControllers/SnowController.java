/*
 * A weather backdrop controller: it hands each frame to a SnowAnimation and ignores touch and
 * out-of-bound events.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.SnowAnimation;
import com.evlatro.games.shoot.motions.MotionFactory;

/**
 * Its element pool stays empty, so no element ever spawns. isSufficientComplete then passes only
 * when the whole available total is within the threshold, or the threshold is -1.
 */
public class SnowController extends ObjectController {
	private SnowAnimation mSnowAnimation;

	public SnowController(ObjectControllerListener ml, Context context,
			World world, RenderScene scene, int noOfSourceAtTheSameTime,
			int totalAvailableSource, int w, int h, float scale, int liftRate,
			int liftRateRange, long sufficientCommpleteValue, long score,
			RectF region, MotionFactory motionFactory) {
		super(ml, context, world, scene, noOfSourceAtTheSameTime,
				totalAvailableSource, w, h, scale, liftRate, liftRateRange,
				sufficientCommpleteValue, score, region, motionFactory);
		// noOfSourceAtTheSameTime is reused as the animation's count, drawn over a w by h area.
		mSnowAnimation = new SnowAnimation(w, h, noOfSourceAtTheSameTime);

	}

	@Override
	protected void render(Canvas canvas, long dt, Paint paint) {
		mSnowAnimation.movesnow(canvas, dt);
	}

	@Override
	public void onTouch(int pointerId, float x, float y) {

	}

	@Override
	public void onUnTouch(int pointerId) {

	}

	@Override
	public void onTouchMove(int pointerId, float x, float y) {

	}

	@Override
	public void onOutBound(MovingElement caller) {

	}

}
