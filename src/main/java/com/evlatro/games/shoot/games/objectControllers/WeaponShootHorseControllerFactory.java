/*
 * Builds WeaponShootHorseController instances that all share one arrow speed, fixed when the
 * factory is constructed; each create call passes its own arguments through to the controller.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class WeaponShootHorseControllerFactory implements ObjectControllerFactory {
	/**
	 * Launch speed given to every controller this factory creates.
	 */
	private float	mSpeed;

	
	public WeaponShootHorseControllerFactory(float speed) {
		mSpeed = speed;
	}
	
	@Override
	public ObjectController create(
			ObjectControllerListener listener,
			Context context, 
			World world,
			RenderScene scene,
			int noOfSourceAtTheSameTime, 
			int totalAvailableSource,
			int renderWidth, int renderHeight,
			float scale, 
			int liftRate, 
			int liftRateRange, 
			long sufficientCompleteValue, long score, 
			RectF region,
			MotionFactory motionFactory, List<NameValuePair> paramLists) {
		
		return new WeaponShootHorseController(listener, 
				context, 
				world,
				scene,
				noOfSourceAtTheSameTime,
				totalAvailableSource,
				renderWidth, renderHeight,
				scale, 
				liftRate, 
				liftRateRange, 
				sufficientCompleteValue, score, region,
				motionFactory, mSpeed);
	}
}
