/*
 * Holds the per-element settings given once at construction: energy, maximum energy, energy use
 * per second, element factory and speed. It appends them to the common arguments when building a
 * ZombieController. Every controller it creates gets the same values and shares the same
 * EnergyElementFactory instance.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.EnergyElementFactory;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class ZombieControllerFactory implements ObjectControllerFactory {
	/**
	 * Passed through ZombieController to the element factory for each element, along with
	 * mMaxEnergy and mEnergyUsingLevelInSec.
	 */
	protected float 					mEnergy;
	protected long						mMaxEnergy;
	protected float 					mEnergyUsingLevelInSec;
	protected EnergyElementFactory		mEnergyElementFactory;
	/**
	 * Used by ZombieController as the speed argument to motionFactory.create for each element's
	 * motion.
	 */
	protected int						mSpeed;
	
	public ZombieControllerFactory(float energy,
								   long maxEnergy,
								   float energyUsingLevelInSec,
								   EnergyElementFactory elementFactory,
								   int speed) {
		mEnergy					= energy;
		mMaxEnergy				= maxEnergy;
		mEnergyUsingLevelInSec	= energyUsingLevelInSec;
		mEnergyElementFactory	= elementFactory;
		mSpeed					= speed;
	}
	
	@Override
	public ObjectController create(ObjectControllerListener listener,
			Context context, World world, RenderScene scene,
			int noOfSourceAtTheSameTime, int totalAvailableSource,
			int renderWidth, int renderHeight, float scale, int liftRate,
			int liftRateRange, long sufficientCompleteValue, long score,
			RectF renderRegion, MotionFactory motionFactory,
			List<NameValuePair> listOfParams) {
		// listOfParams is ignored, so these settings can only come through the constructor.
		return new ZombieController(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, renderRegion, motionFactory, mEnergy, mMaxEnergy, mEnergyUsingLevelInSec, mEnergyElementFactory, mSpeed);
	}

}
