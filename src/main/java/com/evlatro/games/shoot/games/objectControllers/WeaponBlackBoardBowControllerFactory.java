/*
 * Builds a WeaponBlackBoardBowController from the shared factory arguments, passing them through
 * in the same order.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class WeaponBlackBoardBowControllerFactory implements ObjectControllerFactory {

	/**
	 * Every call returns a new controller; none is cached or reused between calls.
	 */
	@Override
	public ObjectController create(ObjectControllerListener controllerListener,
			Context context, 
			World world,
			RenderScene scene,
			int noOfSourceAtTheSameTime, 
			int totalAvailableSource,
			int renderWidth, 
			int renderHeight, 
			float scale, 
			int liftRate, 
			int liftRateRange, 
			long sufficientCompleteValue,  
			long score,
			RectF allowRegion,
			MotionFactory motionFactory,
            List<NameValuePair> paramLists) {
		return new WeaponBlackBoardBowController(controllerListener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, allowRegion, motionFactory);
	}

}
