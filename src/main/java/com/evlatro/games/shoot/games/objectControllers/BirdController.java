/*
 * Holds a fixed set of bird elements created up front and draws every one of them onto the canvas
 * each frame. As soon as any bird begins dying, the controller reports game over to its listener.
 * The touch and out-of-bounds callbacks do nothing, so the birds neither react to input nor get
 * removed when they leave the region.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BirdElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

//使用 Object pool pattern
public class BirdController extends ObjectController {

	public BirdController(ObjectControllerListener listener,
			Context context, World world, RenderScene rs, 
			final int noOfSourceAtTheSameTime, final int totalAvailableSource,
			final int renderWidth, final int renderHeight,float scale, final int liftRate,
			final int liftRateRange,final long sufficientCompleteValue,final long score,
			RectF allowRegion, MotionFactory motion) {
		super(listener, context, world, rs, noOfSourceAtTheSameTime,
				totalAvailableSource, renderWidth, renderHeight, 
				scale, liftRate, liftRateRange, 
				sufficientCompleteValue,score, allowRegion,motion);
		
		// Adds one bird per simultaneous slot at half the given scale (scale 2.0 gives 1.0), with
		// a motion built over allowRegion; totalAvailableSource is not consulted in this loop.
		for(int i=0;i<noOfSourceAtTheSameTime;i+=1) {
			mMovingElements.add(new BirdElement(
			world,	context, scale/2, renderWidth, 
			renderHeight, motion.create(this,allowRegion,5,scale) ,this,1.0f,1,10*10000.0f,score));
		}
	}

	/**
	 * Draws every pooled bird directly on the canvas in list order instead of queuing it into the
	 * render scene.
	 */
	@Override
	protected void render(Canvas canvas, long dt,Paint P) {
		for(EnergyElement ee: mMovingElements) {
			ee.render(canvas,dt,P);
		}
	}

	@Override
	public void onOutBound(MovingElement caller) {
	}

	/**
	 * This runs for each bird that starts dying, so the listener can get onGameOver more than once
	 * if several birds die.
	 */
	@Override
	public void onDeadStart(EnergyElement caller) {
		//當只要一個動畫結束.整個遊戲就進入到Game over
		mObjectControllerListener.onGameOver(this);
	}

	@Override
	public void onDeadEnd(EnergyElement caller) {
	}


	@Override
	public void onTouch(int id, float x, float y) {
	}

	@Override
	public void onUnTouch(int id) {
	}

	@Override
	public void onTouchMove(int id, float x, float y) {
	}
}
