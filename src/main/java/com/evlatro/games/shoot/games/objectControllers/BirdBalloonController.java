/*
 * Pairs each balloon with a bird. Birds own the motions, while balloons are created with no motion
 * and are placed on each frame beside their bird, bobbing on a sine curve with a string line
 * between them. Bird i always goes with balloon i across mBirds and mMovingElements. A live bird
 * struck during collision detection is killed and sets mIsGameOver. When a bird starts dying the
 * listener gets onGameOver, and from then on balloon death-end events no longer reach
 * ObjectController.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import com.evlatro.games.shoot.MovingElements.BalloonRotElement;
import com.evlatro.games.shoot.MovingElements.BirdElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.ArrayList;

public class BirdBalloonController extends ObjectController
{
	protected boolean mIsGameOver = false;
	/**
	 * Filled in step with mMovingElements, so index i in each list is one bird-balloon pair.
	 */
	protected ArrayList<EnergyElement> mBirds = new ArrayList<EnergyElement>();
	protected ArrayList<EnergyElement> mLeavlingBirds = new ArrayList<EnergyElement>();
	
	protected Paint mPaintLine = new Paint();
	
	public BirdBalloonController(		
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
		
		mPaintLine.setStyle(Paint.Style.STROKE);
		mPaintLine.setColor(0x888888);
		mPaintLine.setAlpha(100);
		mPaintLine.setStrokeWidth(1);
		
		for(int i = 0; i < noOfSourceAtTheSameTime; i++)
		{
			// Only the bird receives this motion; the balloon gets null and is positioned by
			// render instead.
			Motion motion = motionFactory.create(this, region, 5, sizeFactor);
			mMovingElements.add(new BalloonRotElement(world, context, sizeFactor, boundWidth, boundHeight, null, this, 1.0f, 1, 10000f, score, true));
			// Birds are built at half the balloon size factor.
			mBirds.add(new BirdElement(world, context, sizeFactor / 2, boundWidth, boundHeight, motion, this, 100f, 100, 10f, score));
		}
	}

	@Override
	protected void render(Canvas c, long dt, Paint paint)
	{
		// index walks mMovingElements alongside mBirds; this relies on the two lists having the
		// same length, as the constructor ensures.
		int index = 0;
		for(EnergyElement bird : mBirds)
		{
			EnergyElement balloon = mMovingElements.get(index);
			// While the balloon is alive its bird is started if idle, drawn, and used as the
			// anchor for the balloon.
			if(balloon.isLife())
			{
				if(bird.isUsing() == false)
				{
					bird.startLife();
				}
				
				bird.render(c, dt, paint);

				float ballonHeight = balloon.getHeight();
				// Worked example: bird width 68 gives spacing 40, and balloon height 50 puts
				// firstBalloonY 20 below the bird.
				float birdWidthSpace = bird.getWidth() / 1.7f;
				float firstBalloonY = bird.mPosY + (ballonHeight / 2.5f);
				
				// The balloon sits 40 px ahead of the bird along mHDirection.
				balloon.mPosX = bird.mPosX + (bird.mHDirection * birdWidthSpace);
				// With height 50 the swing amplitude is about 16.7, so the balloon's y ranges from
				// about 3.3 to 36.7 below the bird. One full swing takes about 126 px of
				// horizontal travel, which is 2π × 20.
				float sinY = (float) Math.sin(balloon.mPosX / 20.0f) * ballonHeight / 3.0f;
				balloon.mPosY = firstBalloonY + sinY;
				balloon.mHDirection = bird.mHDirection;
				// For a direction of 1 the balloon is turned 90 degrees.
				balloon.mRotation = 90 * bird.mHDirection;
				
				// The string runs from a point a third of the spacing back from the balloon to
				// (bird x, firstBalloonY), because balloon x minus direction × spacing is the
				// bird's x.
				c.drawLine(balloon.mPosX  - (bird.mHDirection * (birdWidthSpace / 3)), balloon.mPosY, balloon.mPosX  - (balloon.mHDirection * birdWidthSpace), firstBalloonY, mPaintLine);	
				
			}
			else if(bird.isLife())
			{
				// Once the balloon is gone, a still-living bird is rendered with three times the
				// frame delta.
				bird.render(c, dt * 3, paint);
			}
			else if(bird.isUsing())
			{
				// A bird that is in use but no longer alive is still drawn at normal speed.
				bird.render(c, dt, paint);
			}
			// The balloon is rendered on every frame whatever the branch, so its own death
			// sequence keeps drawing.
			balloon.render(c, dt, paint);
			
			index++;
		}		
	}

	/**
	 * The caller's region is tested against every live bird, so several birds can be killed in one
	 * call. The ObjectController collision check still runs afterwards for the same caller.
	 */
	@Override
	public void collisionDetection(EnergyElement caller, long dt)
	{	
		Region srcRgn = caller.getBoundingRegion();
		
		for(EnergyElement bird : mBirds)
		{
			if(bird.isLife() == false)
				continue;
			
			if(bird.isHit(srcRgn))
			{
				bird.kill();
				mIsGameOver = true;
			}
		}
		
		super.collisionDetection(caller, dt);
	}
	
	//
	//	Listener Override
	@Override
	public void onOutBound(MovingElement caller)
	{
		
	}

	/**
	 * Only a bird starting to die ends the game; a balloon's death start does nothing here and
	 * does not reach ObjectController.
	 */
	@Override
	public void onDeadStart(EnergyElement caller)
	{
		if(mBirds.contains(caller))
		{
			mObjectControllerListener.onGameOver(this);
		}
	}

	/**
	 * Only balloons' death ends reach ObjectController, and only before any bird has been hit;
	 * after that every death end is dropped.
	 */
	@Override
	public void onDeadEnd(EnergyElement caller)
	{		
		if(mIsGameOver == false && mMovingElements.contains(caller))
		{
			super.onDeadEnd(caller);
		}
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
