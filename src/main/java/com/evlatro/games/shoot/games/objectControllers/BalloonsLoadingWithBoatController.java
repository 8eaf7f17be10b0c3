/*
 * Adds one boat to the balloon-loading controller. The same boat becomes a child of every balloon
 * and is drawn beneath them on each frame. The balloons are built as in the parent class except
 * for a final argument of 1. The boat has its own BoatMotion with no listener and is started as
 * soon as the controller is constructed.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonsLoadingElement;
import com.evlatro.games.shoot.MovingElements.BoatElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.BoatMotion;
import com.evlatro.games.shoot.motions.MotionFactory;

public class BalloonsLoadingWithBoatController extends BalloonsLoadingController
{
	protected BoatElement mBoatElement;
	protected BoatMotion mBoatMotion;
	
	public BalloonsLoadingWithBoatController(ObjectControllerListener objectControllerListener, Context context, World world, RenderScene renderScene, int noOfSourceAtTheSameTime, int totalAvailableSource, int boundWidth, int boundHeight, float sizeFactor, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory)
	{
		// super calls the overridden createMovingElements before mBoatElement is assigned, so the
		// balloons already exist when the loop below attaches the boat to them.
		super(objectControllerListener, context, world, renderScene, noOfSourceAtTheSameTime, totalAvailableSource, boundWidth, boundHeight, sizeFactor, liftRate, liftRateRange, sufficientCompleteValue, score, region, motionFactory);	
	
		// The boat motion gets no listener and 0 where balloon motions get 5.
		mBoatMotion = new BoatMotion(null, region, 0, sizeFactor);
		mBoatElement = new BoatElement(world, context, sizeFactor, boundWidth, boundHeight, mBoatMotion, null, 0f, 0, 0f, 0);
		mBoatElement.startLife();
		
		// Every balloon receives the same boat instance as a child.
		for(MovingElement item : mMovingElements)
		{
			item.addChild(mBoatElement);
		}
	}

	@Override
	protected void createMovingElements(World world, Context context, int noOfSourceAtTheSameTime, int boundWidth, int boundHeight, float sizeFactor, long score, RectF region, MotionFactory motionFactory)
	{
		for(int i = 0; i < noOfSourceAtTheSameTime; i++)
		{
			// The only difference from the parent version is the final argument, 1 instead of 0.
			mMovingElements.add(new BalloonsLoadingElement(world, context, sizeFactor, boundWidth, boundHeight, motionFactory.create(this, region, 5, sizeFactor), this, 100f, 100, 10f, score, true, 1));
		}
	}

	@Override
	protected void render(Canvas c, long dt, Paint paint)
	{		
		// The boat is drawn first so that the balloons paint over it.
		mBoatElement.render(c, dt, paint);
		super.render(c, dt, paint);
	}
}
