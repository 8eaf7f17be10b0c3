/*
 * Draws the bow training round on a blackboard, reusing WeaponBowController's gesture handling and
 * drawing but swapping in blackboard arrow and bow elements and its own paints. render layers the
 * board, the parent's drawing, a fixed caption, the render scene and the board's closing pass, in
 * that order.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.evlatro.games.BigHeadBuddha.R;
import com.evlatro.games.shoot.MovingElements.BlackBoardArrowMovingElement;
import com.evlatro.games.shoot.MovingElements.BlackBoardBowMovingElement;
import com.evlatro.games.shoot.MovingElements.BlackBroad;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.BowMotion;
import com.evlatro.games.shoot.motions.MotionFactory;

public class WeaponBlackBoardBowController extends WeaponBowController {
	protected Paint mTitleTextPaint = new Paint();
	private BlackBroad mBlackBroad;

	public WeaponBlackBoardBowController(ObjectControllerListener controllerListener,
			Context context, 
			World world,
			RenderScene scene,
			int noOfSourceAtTheSameTime, 
			int totalAvailableSource,
			int renderWidth, 
			int renderHeight, 
			float scale, 
			int liftRate, 
			int liftRateRange, 
			long sufficientCompleteValue,  
			long score,
			RectF allowRegion,
			MotionFactory motionFactory) {
		super(controllerListener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, allowRegion, motionFactory);
		
		mBlackBroad = new BlackBroad(world, context, scale, renderWidth, renderHeight);
		
		mTitleTextPaint = new Paint();
		mTitleTextPaint.setColor(Color.WHITE);
		mTitleTextPaint.setTextSize(determineMaxTextSize("O", 40f * mScale));
	}
	
	/**
	 * Overrides the parent's object setup, filling the inherited fields (mMovingElements, line and
	 * circle paints, mBowMotion, mBowObj, mCurrentArrow) with blackboard versions.
	 */
	@Override
	protected void createObjects(World world,
			Context context, 
			int noOfSourceAtTheSameTime,
			float scale,
			int renderWidth, 
			int renderHeight,
			MotionFactory motionFactory,
			long score) {
		RectF shootRegion = new RectF(0f, 0f, renderWidth, renderHeight);
		
		// One blackboard arrow per simultaneous source, each with a motion over the full render
		// area; zero sources add none.
		for(int i=0;i<noOfSourceAtTheSameTime;i++)
		{
			mMovingElements.add(new BlackBoardArrowMovingElement(world, context, scale, renderWidth, renderHeight, motionFactory.create(this, shootRegion, 1, mScale), this, 1000f, 1000L, 10f, score));
		}
		
		mLinePaint1 = new Paint();
		mLinePaint1.setStyle(Style.STROKE);
		mLinePaint1.setColor(0x00FFFFFF);
		// White string lines at 180 of 255 opacity, 6 wide with round joins.
		mLinePaint1.setAlpha(180);
		mLinePaint1.setStrokeWidth(6f);
		mLinePaint1.setAntiAlias(true);
		mLinePaint1.setStrokeJoin(Join.ROUND);
		
		mFingerDetectionCirclePaint = new Paint();
		mFingerDetectionCirclePaint.setStyle(Style.FILL);
		mFingerDetectionCirclePaint.setColor(0x00FFFFFF);
		// Finger circles are filled white at only 50 of 255, so they show as faint discs.
		mFingerDetectionCirclePaint.setAlpha(50);
		mFingerDetectionCirclePaint.setStrokeWidth(8f);
		mFingerDetectionCirclePaint.setAntiAlias(true);
        mBowMotion = new BowMotion(this, shootRegion, 1, mScale);
        mBowObj = new BlackBoardBowMovingElement(world, mContext, mScale, renderWidth, renderHeight, mBowMotion);

		// A loaded arrow exists before the first frame is drawn.
		mCurrentArrow = generateEnergyElement();
	}
	
	@Override
	protected void render(Canvas canvas, long dt,Paint renderPaint) {
		// The board is drawn first so everything after it appears on top.
		mBlackBroad.render(canvas, dt, renderPaint);
		
		super.render(canvas, dt, renderPaint);
		
		drawCenterText(canvas, 270f * mScale, mContext.getResources().getString(R.string.bowtraining2Msg1a), mTitleTextPaint);

		// The scene is rendered after the caption, so scene elements are drawn over the text.
		mScene.render(canvas, dt, renderPaint);
		
		// The board's closing pass runs last, above everything else.
		mBlackBroad.renderEnd(canvas, dt, renderPaint);
	}
}
