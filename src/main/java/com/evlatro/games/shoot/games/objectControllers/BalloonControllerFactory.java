/*
 * Builds a BalloonController from the shared controller arguments, so code that holds only an
 * ObjectControllerFactory can create one.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class BalloonControllerFactory  implements ObjectControllerFactory{
	/**
	 * Every argument is forwarded unchanged and in the same order; paramLists is not used.
	 */
	@Override
	public ObjectController create(ObjectControllerListener l,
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
			MotionFactory motionFactory,
			List<NameValuePair> paramLists)
	{
		return new BalloonController(l,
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
	} 
}
