/*
 * Drives a spear held between two fingers. SpearGestureDetection tracks the two touch points, and
 * each frame render places, scales and rotates a single SpearMovingElement from them, then runs
 * collision checks against every child controller. When the detector reports the created state,
 * onGestureDetection resets a small counter, and render then runs a timed marker phase before
 * telling the detector to leave that state. Touch events go to the detector unchanged.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.MovingElements.SpearMovingElement;
import com.evlatro.games.shoot.definitions.TouchPointInfo;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.gestures.GestureDetection;
import com.evlatro.games.shoot.gestures.GestureDetectionListener;
import com.evlatro.games.shoot.gestures.SpearGestureDetection;
import com.evlatro.games.shoot.motions.MotionFactory;

public class WeaponSpearController extends ObjectController implements GestureDetectionListener {
	/**
	 * mCreateState: 0 starts the timer, 1 accumulates frame time, and any higher value asks the
	 * detector to release the created state.
	 */
	protected int mFingerDetectionCircleSize = 1, mCreateState;
	protected EnergyElement mSpear;
	protected Paint mFingerDetectionCirclePaint;
	/**
	 * Frame time accumulated during the creation phase.
	 */
	protected long mDt;
	protected SpearGestureDetection mGestureDetection; 
	
	public WeaponSpearController(ObjectControllerListener listener, 
			Context context, 
			World world,
			RenderScene scene,			
			int noOfSourceAtTheSameTime, 
			int totalAvailableSource,
			int renderWidth, int renderHeight,
			float scale, 
			int liftRate, 
			int liftRateRange, 
			long sufficientCompleteValue, long score, 
			RectF region,
			MotionFactory motionFactory) {
		super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource,
				renderWidth, renderHeight, scale, 
				liftRate, liftRateRange, sufficientCompleteValue, score, region, motionFactory);
		mGestureDetection = new SpearGestureDetection(this, scale);		
		createObjects(world, context, noOfSourceAtTheSameTime, scale, renderWidth, renderHeight, 
				motionFactory, score);
	}

	protected void createObjects(World world, Context context, int noOfSourceAtTheSameTime, float scale, 
			int renderWidth, int renderHeight, MotionFactory motionFactory,
			 long score) {
		// The single spear has no motion and reports back to this controller; its life is started
		// at once, so it is live from the first frame.
		mSpear = new SpearMovingElement(world, context, 
				scale,
				renderWidth, renderHeight, 
				null,
				this, 
				100000, 
				100000,
				10, score);
		mSpear.startLife();
		mFingerDetectionCirclePaint = new Paint();
		mFingerDetectionCirclePaint.setStyle(Paint.Style.FILL);
		mFingerDetectionCirclePaint.setColor(0xffffff);
		mFingerDetectionCirclePaint.setAlpha(50);
		mFingerDetectionCirclePaint.setStrokeWidth(8f);
		mFingerDetectionCirclePaint.setAntiAlias(true);
	}

	@Override
	protected void render(Canvas canvas, long dt, Paint colorFilterPaint) {
		TouchPointInfo p1 = mGestureDetection.get1stPoint();
		TouchPointInfo p2 = mGestureDetection.get2ndPoint();

		switch(mGestureDetection.getState()) {
		// Created is the creation phase. For about 500 ms of accumulated frame time, small markers
		// are drawn at both fingers, and then the detector is told that creation has ended.
		case SpearGestureDetection.GESTURE_STATE_CREATED:
		{
			float midPointX = (p1.X + p2.X) / 2f;
			float midPointY = (p1.Y + p2.Y) / 2f;
			// Half the finger distance, so the circle passes through both fingers: fingers at
			// (0,0) and (60,80) are 100 apart, giving radius 50 centred at (30,40).
			float length = (float) Math.sqrt((p1.X - p2.X) * (p1.X - p2.X) +
					(p1.Y - p2.Y) * (p1.Y - p2.Y)) / 2f;
			canvas.drawCircle(midPointX,  midPointY, length, mFingerDetectionCirclePaint);
			switch(mCreateState) {
			case 0: 
				mDt = 0;
				++mCreateState;
				break;
			case 1:  
				mDt += dt;
				// With 16 ms frames, mDt reaches 512 after 32 frames, the state becomes 2, and the
				// next created frame releases the state.
				if(mDt > 500) {
					++mCreateState;
				}
				else {
					canvas.drawCircle(p1.X,  p1.Y, mFingerDetectionCircleSize, mFingerDetectionCirclePaint);
					canvas.drawCircle(p2.X,  p2.Y, mFingerDetectionCircleSize, mFingerDetectionCirclePaint);
				}
				break;
			default: 
				mGestureDetection.relaseCreateState();
				break;
			}
			
		}
		// falls through: the spear is drawn while creating as well as moving
		case SpearGestureDetection.GESTURE_STATE_OPERATING:
		{
			float midPointX = (p1.X + p2.X) / 2f; //center
			float midPointY = (p1.Y + p2.Y) / 2f;
			float length = mGestureDetection.getLength();
			// The spear's height is scaled to twice the detector length; a length of 150 with an
			// unscaled height of 100 gives a scale of 3.
			float scale = length * 2.0f / mSpear.getUnScaledHeight();
			float rotation = mGestureDetection.getRotation();
			float angleShift = (mGestureDetection.mDirection == 1)? 0f : 180f;

			// Anchored at the second finger; the rotation gets 90 added, plus 180 when mDirection
			// is not 1.
			mSpear.mPosX = p2.X; mSpear.mPosY = p2.Y;
			mSpear.mRotation = rotation + angleShift + 90f;
			mSpear.mScale = scale;
			mScene.addToScene(mSpear);

			canvas.drawCircle(p1.X,  p1.Y, 10f, mFingerDetectionCirclePaint);
			canvas.drawCircle(p2.X,  p2.Y, 10f, mFingerDetectionCirclePaint);
			canvas.drawCircle(midPointX,  midPointY, 10f, mFingerDetectionCirclePaint);

			
			// Every child controller tests the spear each frame it is drawn.
			for( ObjectController obj : mChilds) {
				obj.collisionDetection(mSpear, dt);
			}
			break;
		}
		}
	}

	@Override
	public void onTouch(int pointId, float x, float y) {
		mGestureDetection.onTouch(pointId, x, y);		
	}

	@Override
	public void onUnTouch(int pointId) {
		mGestureDetection.onUnTouch(pointId);
	}

	@Override
	public void onTouchMove(int pointId, float x, float y) {
		mGestureDetection.onTouchMove(pointId, x, y);
	}

	@Override
	public void onGestureDetection(GestureDetection caller, int state) {
		// Entering the created state restarts the creation timer at step 0.
		switch(state) {
		case SpearGestureDetection.GESTURE_STATE_CREATED:
			mCreateState = 0;
			break;
		case SpearGestureDetection.GESTURE_STATE_OPERATING:
			break;
		}
	}

	@Override
	public void onOutBound(MovingElement caller) {
		
	}

	@Override
	public void onDeadEnd(EnergyElement caller) {
		
	}
}
