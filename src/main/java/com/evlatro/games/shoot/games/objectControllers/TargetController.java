/*
 * Fills the base pool with balloon elements that the inherited timer starts, draws every pooled
 * element each frame, and ignores touch input.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

public class TargetController extends ObjectController {
	
	
	
	
	public TargetController(ObjectControllerListener ml,Context context,World world,RenderScene scene,int noOfSourceAtTheSameTime,int totalAvailableSource,int w,int h,float scale,int liftRate,int liftRateRange,long sufficientCompleteValue,long score,RectF region, MotionFactory motionFactory) {
		super( ml, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, w, h, scale, liftRate, liftRateRange, sufficientCompleteValue,score,region,motionFactory);
		
		// One pooled balloon for each allowed simultaneous element.
		for(int i=0;i<noOfSourceAtTheSameTime;i++){			
			 // nextInt(20) gives 0 to 19, so each balloon's scale is the base scale plus 0.00 to
			 // 0.19.
			 float randSizeFactor = mRand.nextInt(20)/100.0f;
			 // This controller is passed to the motion factory and to each balloon, which
			 // registers it for their callbacks.
			 mMovingElements.add(new BalloonElement(world,context,(scale+randSizeFactor), w, h, motionFactory.create(this,region,5,scale),this,1.0f,1L,10000.0f,score,true));
		}
		
	}	
	@Override
	protected void render(Canvas canvas,long dt,Paint paint) {
		// Calls render on every pooled element, whether or not it is in use.
		for (EnergyElement energyElement: mMovingElements) {
			energyElement.render(canvas,dt,paint);
		}
	}
		
	@Override
	public void onTouch(int pointerId,float x,float y) {

	}
	

	@Override
	public void onUnTouch(int pointerId) {
		
	}
	@Override
	public void onOutBound(MovingElement caller) {
	}
	@Override
	public void onTouchMove(int pointerId, float x, float y) {
		
	}


	

}
