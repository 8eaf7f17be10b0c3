/*
 * A weather backdrop controller: it hands each frame to a RainAnimation and ignores touch and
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
import com.evlatro.games.shoot.libs.RainAnimation;
import com.evlatro.games.shoot.motions.MotionFactory;

/**
 * Adds nothing to the element pool, so generateEnergyElement always returns null and the alive
 * count stays 0. isSufficientComplete therefore treats the whole available total as remaining.
 */
public class RainController extends ObjectController {
	private RainAnimation mRainAnimation;

	public RainController(ObjectControllerListener ml, Context context,
			World world, RenderScene scene, int noOfSourceAtTheSameTime,
			int totalAvailableSource, int w, int h, float scale, int liftRate,
			int liftRateRange, long sufficientCompleteValue, long score,
			RectF region, MotionFactory motionFactory, int rainColor) {
		super(ml, context, world, scene, noOfSourceAtTheSameTime,
				totalAvailableSource, w, h, scale, liftRate, liftRateRange,
				sufficientCompleteValue, score, region, motionFactory);
		// noOfSourceAtTheSameTime is reused as the animation's count, with w and h as its area.
		this.mRainAnimation= new RainAnimation(w, h, noOfSourceAtTheSameTime, rainColor);
	}

	@Override
	protected void render(Canvas canvas, long dt, Paint paint) {
		mRainAnimation.moverain(canvas, dt);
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
