/*
 * A factory with no state that produces TargetControllers from the shared controller settings.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class TargetControllerFactory implements ObjectControllerFactory{
	
	/**
	 * Holds no configuration, so every instance builds the same controller from the same
	 * arguments.
	 */
	public TargetControllerFactory(){
		
	}
	@Override
	public ObjectController create(ObjectControllerListener ml,Context context,World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int w, int h,
			float scale, int liftRate, int liftRateRange,long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory,List<NameValuePair> paramLists) {
		
		// paramLists is dropped; the remaining arguments reach TargetController unchanged.
		return new TargetController(ml,context,world,scene,noOfSourceAtTheSameTime,totalAvailableSource,w,h,scale,liftRate,liftRateRange,sufficientCompleteValue,score,region,motionFactory);
	}
}
