/*
 * Builds a WindmillController from the common controller arguments, passing each one through
 * unchanged. listOfParams is not read, so no extra settings reach the windmill.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class WindmillControllerFactory implements ObjectControllerFactory {
	@Override
	public ObjectController create(ObjectControllerListener listener,
			Context context, World world, RenderScene scene,
			int noOfSourceAtTheSameTime, int totalAvailableSource,
			int renderWidth, int renderHeight, float scale, int liftRate,
			int liftRateRange, long sufficientCompleteValue, long score,
			RectF renderRegion, MotionFactory motionFactory,
			List<NameValuePair> listOfParams) {
		// Each call returns a new controller, so controllers made by one factory share no state of
		// their own.
		return new WindmillController(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, renderRegion, motionFactory);
	}

}
