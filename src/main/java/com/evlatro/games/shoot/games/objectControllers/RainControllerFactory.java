/*
 * Builds RainControllers that all share the rain color fixed when the factory is made.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class RainControllerFactory implements ObjectControllerFactory{
	/**
	 * Passed unchanged as the last constructor argument to every RainController this factory
	 * creates.
	 */
	private int mRainColor;

	public RainControllerFactory(int rainColor){
		mRainColor=rainColor;
	}
	@Override
	public ObjectController create(ObjectControllerListener ml,Context context,World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int w, int h,
			float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory,List<NameValuePair> paramLists) {
		
		// paramLists is ignored, so color can only come from the factory's constructor; every
		// other argument goes straight through.
		return new RainController(ml,context,world,scene,noOfSourceAtTheSameTime,totalAvailableSource,w,h,scale,liftRate,liftRateRange,sufficientCompleteValue,score,region,motionFactory,mRainColor);
	}
}
