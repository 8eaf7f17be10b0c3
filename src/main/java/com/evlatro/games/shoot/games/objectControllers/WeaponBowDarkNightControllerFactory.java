/*
 * Builds WeaponBowDarkNightController instances, keeping the filename given at construction and
 * passing it as darkNightBackgroundFileName to each controller it creates. All other arguments are
 * forwarded unchanged, and paramLists is never read.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class WeaponBowDarkNightControllerFactory implements ObjectControllerFactory {
	private String mForegroundFilename;

	public WeaponBowDarkNightControllerFactory(String foregroundFilename) {
		super();
		mForegroundFilename = foregroundFilename;
	}

	@Override
	public ObjectController create(
			ObjectControllerListener controllerListener, Context context,
			World world, RenderScene scene, int sourceCount,
			int availableSourceCount, int width, int height, float scale,
			int liftRate, int liftRateRange, long sufficientCompleteValue, long initScore,
			RectF regionRect, MotionFactory motionFactory,
			List<NameValuePair> paramLists) {
		return new WeaponBowDarkNightController(controllerListener, context, world, scene, sourceCount, 
				availableSourceCount, width, height, scale,
				liftRate, liftRateRange, sufficientCompleteValue, initScore, regionRect, motionFactory, mForegroundFilename);
	}
}
