/*
 * Builds one WeaponSpearController per create call from the arguments given; the factory holds no
 * state of its own.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Because it has no fields, one instance can serve any number of create calls.
 */
public class WeaponSpearControllerFactory implements ObjectControllerFactory {

	@Override
	public ObjectController create(ObjectControllerListener listener, Context context, World world, 
			RenderScene scene, 
			int noOfSourceAtTheSameTime, int totalAvailableSource,
			int renderWidth, int renderHeight,
			float scale, int liftRate, 
			int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory, List<NameValuePair> paramLists) {
		// Every argument is handed on to the controller constructor except the parameter list.
		return new WeaponSpearController(listener,
				context, world,
				scene, 
				noOfSourceAtTheSameTime, totalAvailableSource, 
				renderWidth, renderHeight,
				scale, liftRate, 
				liftRateRange, sufficientCompleteValue, score, region,
				motionFactory);
	}
}
