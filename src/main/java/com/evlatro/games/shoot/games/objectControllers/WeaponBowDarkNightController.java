/*
 * Bow controller for a dark-night scene: each run frame may spawn an energy element on a random
 * timer, draws a flashing background element, runs the inherited bow render, then runs each child
 * controller with a black MULTIPLY colour filter paint. Multiplying by black zeroes the colour
 * channels while keeping alpha, so children are drawn as dark silhouettes.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.FlashingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

public class WeaponBowDarkNightController extends WeaponBowController {
	protected Paint mDarkNightColorFilterPaint = new Paint();
	protected FlashingElement mFlashingElement;
	
	public WeaponBowDarkNightController(ObjectControllerListener controllerListener,
			Context context, World world, RenderScene scene, int sourceCount, 
			int availableSourceCount, int width, int height, float scale,
			int liftRate, int liftRateRange, long sufficientCompleteValue, long initScore,
			RectF regionRect, 
			MotionFactory motionFactory,
			String darkNightBackgroundFileName
			)
	{
		super(controllerListener, context, world, scene, sourceCount, 
				availableSourceCount, width, height, scale,
				liftRate, liftRateRange, sufficientCompleteValue, initScore, regionRect, 
				motionFactory
				);
		
		mDarkNightColorFilterPaint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY));
		mFlashingElement = new FlashingElement(world, context, scale, width, height, darkNightBackgroundFileName);
		mFlashingElement.mZorder = 0;
	}
 
	
	@Override
	public void run(Canvas canvas, long dt, Paint colorFilterPaint) {
		
		// The timer runs only for a positive range, because Random.nextInt throws on a bound of
		// zero or less.
		if (mLiftRateRange > 0) {
			if (mObjectCount < mNoOfSourceAtTheSameTime) {
				mLiftRateCount += dt;
				if (mLiftRateCount > mLiftTime) {
						generateEnergyElement();
						mLiftRateCount = 0;
						// Next delay falls in [mLiftRate - mLiftRateRange, mLiftRate - 1]; a rate
						// of 2000 and a range of 500 give 1500 to 1999.
						mLiftTime = mRand.nextInt(mLiftRateRange)
								+ (mLiftRate - mLiftRateRange);
				}
			} else {
				// At capacity the count and the delay are reset, so spawning waits a full new
				// delay once room frees up.
				mLiftRateCount = 0;
				mLiftTime = mRand.nextInt(mLiftRateRange)
						+ (mLiftRate - mLiftRateRange);
			}
		}
		
		// Drawn before the bow and the children so it sits beneath what they draw directly on the
		// canvas.
		mFlashingElement.render(canvas, dt, colorFilterPaint);
		
		render(canvas, dt, colorFilterPaint);
			
		for (ObjectController controller : mChilds) {
			controller.run(canvas, dt, mDarkNightColorFilterPaint);
		}
	}
	
	
}
