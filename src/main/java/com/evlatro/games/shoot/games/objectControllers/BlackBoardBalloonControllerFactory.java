/*
 * Builds a BlackBoardBalloonController for the generic controller factory interface, forwarding
 * every argument unchanged except the params list, which is not used.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class BlackBoardBalloonControllerFactory implements ObjectControllerFactory {
	
	@Override
	public ObjectController create(ObjectControllerListener listener,Context context, World world, RenderScene rs,final int noOfSourceAtTheSameTime, 
			final int totalAvailableSource, final int renderWidth,final int renderHeight, float scale, final int liftRate,final int liftRateRange,
			final long sufficientCompleteValue,final long score, RectF allowRegion, MotionFactory motion,final List<NameValuePair> params) {

		// Each call creates a new controller whose balloon pool is filled with random size
		// offsets, so two calls give differently sized balloons.
		return new BlackBoardBalloonController(listener, context, world, rs, noOfSourceAtTheSameTime,totalAvailableSource ,
				renderWidth,renderHeight , scale, liftRate, liftRateRange,
				sufficientCompleteValue, score, allowRegion, motion);

	}

}
