/*
 * Controls a set of rotating balloons that are drawn tied to the centre of the controller's
 * region. On each frame, every balloon in use gets a faint line from its position to that centre
 * before it is drawn. Each balloon gets its own motion from the factory. The death callbacks only
 * pass through to ObjectController, and touch and out-of-bounds events are ignored.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonRotElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;
import com.evlatro.games.shoot.motions.MotionFactory;

public class BalloonGroupController extends ObjectController
{
	protected boolean mIsGameOver = false;
	protected Motion mSharedMotion;
	protected EnergyElement mMainObject;
	protected Paint mPaintLine = new Paint();
	
	public BalloonGroupController(			
			ObjectControllerListener objectControllerListener,
			Context context,
			World world,
			RenderScene renderScene,
			int noOfSourceAtTheSameTime,
			int totalAvailableSource,
			int boundWidth,
			int boundHeight,
			float sizeFactor,
			int liftRate,
			int liftRateRange,
			long sufficientCompleteValue,
			long score,
			RectF region,
			MotionFactory motionFactory)
	{
		super(objectControllerListener,
				context, 
				world, 
				renderScene, 
				noOfSourceAtTheSameTime, 
				totalAvailableSource, 
				boundWidth,
				boundHeight,
				sizeFactor, 
				liftRate, 
				liftRateRange, 
				sufficientCompleteValue, 
				score,
				region,
				motionFactory);
		
		// setColor gets a value whose alpha byte is zero, so setAlpha must come after it; alpha
		// 100 out of 255 gives a semi-transparent grey stroke one pixel wide.
		mPaintLine.setStyle(Paint.Style.STROKE);
		mPaintLine.setColor(0x888888);
		mPaintLine.setAlpha(100);
		mPaintLine.setStrokeWidth(1);
		
		for(int i = 0; i < noOfSourceAtTheSameTime; i++)
		{
			// Unlike BalloonController, every balloon uses sizeFactor exactly, with no random
			// spread.
			mMovingElements.add(new BalloonRotElement(world, context, sizeFactor, boundWidth, boundHeight, motionFactory.create(this, region, 5, sizeFactor), this, 1.0f, 1, 10000f, score, true));
		}
	}

	@Override
	protected void render(Canvas c, long dt, Paint paint)
	{
		// The centre is recomputed on each frame from mRegion; for left 50 and width 400, centerX
		// is 200 + 50 = 250.
		float centerX = (mRegion.width() / 2.0f) + mRegion.left;
		float centerY = (mRegion.height() / 2.0f) + mRegion.top;

		for(EnergyElement item : mMovingElements)
		{
			// Balloons not in use get neither a line nor a render call; a popping one is still
			// rendered, which reports its death.
			if(item.isUsing() == false)
				continue;
			
			// The line is drawn before the balloon, so the balloon covers its own end of the line.
			c.drawLine(item.mPosX, item.mPosY, centerX, centerY, mPaintLine);
			
			item.render(c, dt, paint);
		}		
	}

	//
	//	Listener Override
	@Override
	public void onOutBound(MovingElement caller) {
		
	}
	
	/**
	 * Both death callbacks add nothing to the ObjectController behaviour.
	 */
	@Override
	public void onDeadStart(EnergyElement caller)
	{
		super.onDeadStart(caller);
	}
	@Override
	public void onDeadEnd(EnergyElement caller) 
	{		
		super.onDeadEnd(caller);
	}
	
	@Override
	public void onTouch(int id, float x, float y)
	{
		
	}
	@Override
	public void onTouchMove(int id, float x, float y)
	{
	
	}

	@Override
	public void onUnTouch(int id) 
	{
		
	}
	
}
