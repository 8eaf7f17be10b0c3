/*
 * Drives a set of elements made by an injected EnergyElementFactory, each with its own motion at
 * the given speed. It draws them in order of vertical position so that lower ones appear in front.
 * Any element leaving the bounds ends the game through the listener.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.EnergyElementFactory;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.ArrayList;

public class ZombieController extends ObjectController {

	public ZombieController(ObjectControllerListener listener, Context context, World world, RenderScene scene,
							int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale,
							int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF renderRegion,
							MotionFactory motionFactory,
							float energy, long maxEnergy, float energyUsingLevelInSec, EnergyElementFactory elementFactory, int speed) {
		super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, renderRegion, motionFactory);
		mIsLiftCountFromDie = false;
		
		for (int i=0; i < noOfSourceAtTheSameTime; ++i) {
			// Each element gets its own motion from motionFactory, so their paths are independent.
			mMovingElements.add(elementFactory.create(world, context, scale, renderWidth, renderHeight, motionFactory.create(this, renderRegion, speed, scale), this, energy, maxEnergy, energyUsingLevelInSec, score));
		}
	}

	@Override
	protected void render(Canvas canvas, long dt, Paint colorPaint) {
		// Insertion sort into a fresh list each frame, quadratic in the element count, which
		// leaves mMovingElements in its original order. Tracing Y values 30, 10, 20: the list is
		// [30], then 10 goes before 30, then 20 passes 10 and stops at 30, giving [10, 20, 30].
		ArrayList<EnergyElement> renderLists = new ArrayList<EnergyElement>();		
		
		// Sort by Y so that elements further down are drawn on top
		for (EnergyElement element : mMovingElements) {
			int addIdx = 0;
			
			for (int i=0; i < renderLists.size(); ++i) {
				EnergyElement e = renderLists.get(i);
				
				// On equal Y the new element goes before the existing one, so among ties the later
				// element in mMovingElements is drawn first.
				if (element.mPosY <= e.mPosY) {
					break;
				}
				
				addIdx = i + 1;
			}
			
			renderLists.add(addIdx, element);
		}
		
		for (EnergyElement element : renderLists) {
			element.render(canvas, dt, colorPaint);
		}
		
		renderLists.clear();
	}

	@Override
	public void onTouch(int Id, float renderX, float renderY) {
	}

	@Override
	public void onUnTouch(int Id) {
	}

	@Override
	public void onTouchMove(int Id, float renderX, float renderY) {
	}

	@Override
	public void onOutBound(MovingElement caller) {
		EnergyElement element = (EnergyElement)caller;
		element.kill();
		// A single element crossing the boundary is enough to end the game; it is killed before
		// the listener is told.
		mObjectControllerListener.onGameOver(this);
	}
}
