/*
 * Builds a WeaponBowController by passing every construction argument straight through. paramLists
 * is accepted to fit ObjectControllerFactory but is never read, so each controller this factory
 * makes is configured only by the shared arguments.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class WeaponBowControllerFactory implements ObjectControllerFactory {

	public WeaponBowControllerFactory() 
	{
		super();
	}


	@Override
	public ObjectController create(
			ObjectControllerListener controllerListener, Context context,
			World world, RenderScene scene, int sourceCount,
			int availableSourceCount, int width, int height, float scale,
			int liftRate, int liftRateRange, long sufficientCompleteValue, long initScore,
			RectF regionRect, MotionFactory motionFactory,
			List<NameValuePair> paramLists) {
		return new WeaponBowController(controllerListener, context, world, scene, sourceCount, 
				availableSourceCount, width, height, scale,
				liftRate, liftRateRange, sufficientCompleteValue, initScore, regionRect, motionFactory);
	}
}
