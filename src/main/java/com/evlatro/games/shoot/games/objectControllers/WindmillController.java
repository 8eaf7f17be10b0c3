/*
 * Places a windmill at the horizontal centre near the bottom of the render area and pins a fixed
 * set of balloon elements to it, so the balloons turn with the windmill's rotation. The
 * constructor gives the windmill its own motion from the factory but creates the balloons without
 * one. render then sets each balloon's position and rotation itself every frame. Each balloon's
 * offset from the windmill centre is picked at random the first time it is drawn and kept in
 * mObjectLocalPos until onDeadEnd drops it.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonRotElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.MovingElements.WindmillElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.HashMap;

public class WindmillController extends ObjectController {
	protected WindmillElement				mWindmillElement;
	protected boolean 						mIsGameOver			= false;
	protected Motion						mWindmillMotion;
	protected Paint							mPaintLine;
	
	/**
	 * Offset of one balloon from the windmill centre before rotation, plus the extra rotation in
	 * degrees added to the windmill's own rotation.
	 */
	class ElementInfo {
		public float X;
		public float Y;
		public float Rot;
		
		public ElementInfo(float x, float y, float rot) {
			X = x;
			Y = y;
			Rot = rot;
		}
	}
	protected HashMap<EnergyElement,ElementInfo>	mObjectLocalPos		= new HashMap<EnergyElement,ElementInfo>();
	
	
	public WindmillController(ObjectControllerListener listener, Context context, World world, RenderScene scene,
							  int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale,
							  int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF renderRegion,
							  MotionFactory motionFactory) {
		super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, renderRegion, motionFactory);
		
		for (int i=0; i < noOfSourceAtTheSameTime; ++i) {
			// The motion is null because render overwrites each balloon's position and rotation
			// every frame.
			mMovingElements.add(new BalloonRotElement(world, context, scale, renderWidth, renderHeight, null, this, 1, 1, 10*1000, score, true));
		}
		
		mWindmillMotion = motionFactory.create(this, renderRegion, 5, scale);
		mWindmillElement = new WindmillElement(world, context, scale, renderWidth, renderHeight, mWindmillMotion, this, 100, 100, 10,  score);
		mWindmillElement.mPosX = renderWidth/2;
		// With scale 0.5 and height 1920 the windmill centre sits at 1920 - 500 = 1420.
		mWindmillElement.mPosY = renderHeight- 1000*mScale;
		mWindmillElement.startLife();
	}

	@Override
	protected void render(Canvas canvas, long dt, Paint colorPaint) {
		mWindmillElement.render(canvas, dt, null);
		
		final float windMillBoundarySize = mWindmillElement.getWidth()/2.6f;
		for (EnergyElement element : mMovingElements) {
			float X = mWindmillElement.mPosX;
			float Y = mWindmillElement.mPosY;
			
			// Each balloon gets a fixed random offset on one of the four diagonals of the windmill
			ElementInfo info = mObjectLocalPos.get(element);
			if (info == null) {
				// pos lies between three quarters of the boundary size and the full size. A width
				// of 260 gives a boundary of 100, and nextInt(25) yields 0..24, so pos is 76..100.
				// Random.nextInt throws for a bound of 0, so this needs a windmill width of at
				// least about 10.4.
				float pos = windMillBoundarySize-mRand.nextInt((int) (windMillBoundarySize/4.0f));
				int posDir = mRand.nextInt(4);
				switch (posDir) {
					case 0: info = new ElementInfo(pos, pos, 45); break;
					case 1: info = new ElementInfo(pos, -pos, -45); break;
					case 2: info = new ElementInfo(-pos, pos, -135); break;
					default: info = new ElementInfo(-pos, -pos, 135); break;
				}
				
				mObjectLocalPos.put(element, info);
			}
			
			// The cached offset is added to the windmill centre and then turned about that centre
			// by the windmill rotation, converted here from degrees to radians.
			PointF rotatePoint = rotatePoint(X, Y, (float) (mWindmillElement.mRotation*Math.PI/180.0), new PointF(info.X+X, info.Y+Y));			
			X = rotatePoint.x;
			Y = rotatePoint.y;			
			
			element.mRotation = mWindmillElement.mRotation + info.Rot;
			element.mPosX = X;
			element.mPosY = Y;
			element.render(canvas, dt, colorPaint);
		}
		
		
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
	}
	
	@Override
	public void onDeadEnd(EnergyElement caller) {
		super.onDeadEnd(caller);
		// With the cached offset gone, the element draws a new random diagonal if it is rendered
		// again.
		mObjectLocalPos.remove(caller);
	}
}
