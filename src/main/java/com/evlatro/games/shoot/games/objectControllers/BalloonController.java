/*
 * Fills the inherited element list with a fixed number of balloons, each with its own motion from
 * the factory and a slightly random size, and draws all of them every frame. The touch and
 * out-of-bounds callbacks do nothing here, so the inherited ObjectController behaviour drives the
 * balloons.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

public class BalloonController extends ObjectController
{
	public BalloonController(
			ObjectControllerListener objectControllerListener,
			Context context,
			World world,
			RenderScene renderScene,
			int noOfSourceAtTheSameTime,
			int totalAvailableSource,
			int boundWidth,
			int boundHeight,
			float sizeFactor,
			int liftRate,
			int liftRateRange,
			long sufficientCompleteValue,
			long score,
			RectF region,
			MotionFactory motionFactory)
	{
		super(objectControllerListener,
				context, 
				world, 
				renderScene, 
				noOfSourceAtTheSameTime, 
				totalAvailableSource, 
				boundWidth,
				boundHeight,
				sizeFactor, 
				liftRate, 
				liftRateRange, 
				sufficientCompleteValue, 
				score,
				region,
				motionFactory);
		
		for(int i = 0; i < noOfSourceAtTheSameTime; i++)
		{
			// nextInt(20) returns 0 to 19, so factor runs from 0.00 to 0.19; with sizeFactor 1.0
			// the balloon sizes fall between 1.00 and 1.19.
			float factor = mRand.nextInt(20) / 100.0f;
			// Each balloon gets a separate motion built for this controller and region with the
			// value 5 and the unrandomized sizeFactor.
			mMovingElements.add(new BalloonElement(world, context, sizeFactor + factor, boundWidth, boundHeight, motionFactory.create(this, region, 5, sizeFactor), this, 1.0f, 1, 10000f, score, true));
		}
	}

	/**
	 * Calls render on every element in list order with the same delta and paint; no element is
	 * skipped, whether it is in use or not.
	 */
	@Override
	protected void render(Canvas c, long dt, Paint paint)
	{
		for(EnergyElement energyElement : mMovingElements)
		{
			energyElement.render(c, dt, paint);
		}
	}

	//
	//	Listener
	@Override
	public void onOutBound(MovingElement caller) {
		
	}
	/**
	 * Touch input is ignored by this controller.
	 */
	@Override
	public void onTouch(int id, float x, float y)
	{
		
	}
	@Override
	public void onTouchMove(int id, float x, float y)
	{
	
	}

	@Override
	public void onUnTouch(int id) 
	{
		
	}
}
