/*
 * A factory with no state that builds SnowControllers from the shared controller settings.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class SnowControllerFactory implements ObjectControllerFactory{
	
	@Override
	public ObjectController create(ObjectControllerListener ml,Context context,World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int w, int h,
			float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory,List<NameValuePair> paramLists) {
		
		// paramLists is ignored and no extra setting is added, so the remaining arguments pass
		// through unchanged.
		return new SnowController(ml,context,world,scene,noOfSourceAtTheSameTime,totalAvailableSource,w,h,scale,liftRate,liftRateRange,sufficientCompleteValue,score,region,motionFactory);
	}
}
