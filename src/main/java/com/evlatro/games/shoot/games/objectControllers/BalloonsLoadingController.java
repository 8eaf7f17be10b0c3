/*
 * Controls balloons of type BalloonsLoadingElement, creating them in the overridable
 * createMovingElements so that a subclass can change how they are built. When a balloon of this
 * controller starts dying before it has reached safety, the listener is told the game is over.
 * Drawing renders every element, and the touch and out-of-bounds callbacks do nothing.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonsLoadingElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.BalloonLoadingListener;
import com.evlatro.games.shoot.motions.MotionFactory;

public class BalloonsLoadingController extends ObjectController
{
	public BalloonsLoadingController(ObjectControllerListener objectControllerListener, Context context, World world, RenderScene renderScene, int noOfSourceAtTheSameTime, int totalAvailableSource, int boundWidth, int boundHeight, float sizeFactor, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory)
	{
		super(objectControllerListener, context, world, renderScene, noOfSourceAtTheSameTime, totalAvailableSource, boundWidth, boundHeight, sizeFactor, liftRate, liftRateRange, sufficientCompleteValue, score, region, motionFactory);
		// This runs inside the constructor, after super. A subclass override therefore runs before
		// the subclass's own field initializers and constructor body, and it can use only its
		// parameters and inherited state.
		createMovingElements(world, context, noOfSourceAtTheSameTime, boundWidth, boundHeight, sizeFactor, score, region, motionFactory);
	}

	protected void createMovingElements(World world, Context context, int noOfSourceAtTheSameTime, int boundWidth, int boundHeight, float sizeFactor, long score, RectF region, MotionFactory motionFactory)
	{
		for(int i = 0; i < noOfSourceAtTheSameTime; i++)
		{
			// The final argument 0 is what BalloonsLoadingWithBoatController changes to 1.
			mMovingElements.add(new BalloonsLoadingElement(world, context, sizeFactor, boundWidth, boundHeight, motionFactory.create(this, region, 5, sizeFactor), this, 100f, 100, 10f, score, true, 0));
		}
	}

	@Override
	protected void render(Canvas c, long dt, Paint paint)
	{
		for(EnergyElement energyElement : mMovingElements)
		{
			energyElement.render(c, dt, paint);
		}
	}

	// 
	// Listener Override
	
	@Override
	public void onOutBound(MovingElement caller)
	{

	}

	/**
	 * The contains check confines the cast to this controller's own elements, so each of them must
	 * implement BalloonLoadingListener. A balloon killed before isSaftyReach turns true ends the
	 * game, and one killed after it does nothing here. ObjectController.onDeadStart is not called.
	 */
	@Override
	public void onDeadStart(EnergyElement caller)
	{
		if(mMovingElements.contains(caller))
		{
			BalloonLoadingListener balloonListener = (BalloonLoadingListener) caller; 
			if(!balloonListener.isSaftyReach())
			{
				mObjectControllerListener.onGameOver(this);
			}
		}
	}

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
