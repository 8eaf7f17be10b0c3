/*
 * Creates a pool of balloon elements at construction, each one slightly larger than the given
 * scale by a random amount, and draws all of them onto the canvas each frame. The input and
 * out-of-bounds callbacks do nothing. Unlike BirdController, it does not override the death
 * callbacks, so those keep the base class behaviour.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BlackBoardBalloonElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

//使用 Object pool pattern
public class BlackBoardBalloonController extends ObjectController{

	public BlackBoardBalloonController(ObjectControllerListener listener,
			Context context, World world, RenderScene rs, 
			final int noOfSourceAtTheSameTime, final int totalAvailableSource,
			final int renderWidth, final int renderHeight,float scale, final int liftRate,
			final int liftRateRange,final long sufficientCompleteValue,final long score,
			RectF allowRegion, MotionFactory motion) {
		super(listener, context, world, rs, noOfSourceAtTheSameTime,
				totalAvailableSource, renderWidth, renderHeight, 
				scale, liftRate, liftRateRange, 
				sufficientCompleteValue,score, allowRegion,motion);
		
		for(int i=0;i<noOfSourceAtTheSameTime;i+=1) {
			// nextInt(20) yields 0 to 19, so the extra scale is 0.00 to 0.19; with scale 1.0 and a
			// draw of 7, the balloon gets 1.4 + 0.07 = 1.47.
			float adjust_scale = (mRand.nextInt(20)/100.0f) ;
			mMovingElements.add(new BlackBoardBalloonElement(
					world,context,
					scale*1.4f + adjust_scale, renderWidth, 
					renderHeight, motion.create(this,allowRegion,5,scale),this,1.0f,1,10*1000.0f,score));
		}
	}

	/**
	 * Draws every pooled balloon directly on the canvas in list order.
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
