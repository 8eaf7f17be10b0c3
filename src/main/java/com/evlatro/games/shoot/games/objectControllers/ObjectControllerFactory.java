/*
 * Builds an ObjectController from the shared controller settings plus a list of name-value params.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public interface ObjectControllerFactory {
	/**
	 * The Rain, Snow and Target factories here ignore params and pass every other argument
	 * straight to their controller's constructor.
	 */
	ObjectController create(ObjectControllerListener objectControllerListener,Context context,World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int w, int h,
			float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory, List<NameValuePair> params);

}
