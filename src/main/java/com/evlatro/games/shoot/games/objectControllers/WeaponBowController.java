/*
 * Turns a multi-touch bow gesture into arrow shots. Touch events go to a BowGestureDetection, and
 * each render reads its state and three points: the midpoint of the first two places and sizes the
 * bow, and the hand point places the string and the current arrow. On a shot, render releases or
 * kills the arrow, moves it to mMovingArrowItems and prepares the next one in mCurrentArrow.
 * Arrows in that list are drawn and tested against child controllers until they stop being in use,
 * then dropped. onDeadEnd counts down mObjectCount and reports game over once it reaches zero or
 * below.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.ArrowMovingElement;
import com.evlatro.games.shoot.MovingElements.BowMovingElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.definitions.TouchPointInfo;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.gestures.BowGestureDetection;
import com.evlatro.games.shoot.gestures.GestureDetection;
import com.evlatro.games.shoot.gestures.GestureDetectionListener;
import com.evlatro.games.shoot.libs.LightningGenerator;
import com.evlatro.games.shoot.motions.ArrowMotion;
import com.evlatro.games.shoot.motions.BowMotion;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.ArrayList;

public class WeaponBowController extends ObjectController implements GestureDetectionListener {
	protected BowMovingElement mBowObj = null;
	protected BowMotion mBowMotion = null;
	protected LightningGenerator mLightningGenerator = new LightningGenerator();
	/**
	 * Radius of the markers drawn on each touch point while mCreateState is 1.
	 */
	protected int mFingerDetectionCircleSize = 1;
	protected Paint mFingerDetectionCirclePaint;
	protected EnergyElement mCurrentArrow;
	protected ArrayList<EnergyElement> mMovingArrowItems;
	/**
	 * Scratch list so arrows are never removed from mMovingArrowItems while the for-each loop in
	 * render is still iterating it.
	 */
	protected ArrayList<EnergyElement> mRemoveLists;
	/**
	 * 0 starts the marker timer, 1 shows markers until mDt passes 500, and 2 or more releases the
	 * created state; onGestureDetection resets it to 0.
	 */
	protected int mCreateState;
	protected BowGestureDetection mGestureDetection;
	protected Paint mLinePaint1;
	protected long mDt;

	public WeaponBowController(ObjectControllerListener controllerListener,
			Context context, World world, RenderScene scene, int sourceCount, 
			int availableSourceCount, int width, int height, float scale,
			int liftRate, int liftRateRange, long sufficientCompleteValue, long initScore,
			RectF regionRect, MotionFactory motionFactory
			)
	{
		super(controllerListener, context, world, scene, sourceCount, 
				availableSourceCount, width, height, scale,
				liftRate, liftRateRange, sufficientCompleteValue, initScore, regionRect, motionFactory);

		
		// Passing this as listener routes state changes to onGestureDetection.
		mGestureDetection = new BowGestureDetection(this, scale);
		
		mMovingArrowItems = new ArrayList<EnergyElement>();
		mRemoveLists = new ArrayList<EnergyElement>();
		createObjects(world, context, sourceCount, scale, width, height, motionFactory, initScore);
	}

	protected void createObjects(World world,
			Context context,
			int sourceCount,
			float scale,
			int width,
			int height,
			MotionFactory motionFactory,
			long score)
	{
		RectF rect = new RectF(0, 0, width , height);
		
		for(int i =0 ; i < sourceCount ; i++){
			// Each of the sourceCount arrows gets its own motion from motionFactory over the
			// full-screen rect.
			mMovingElements.add(new ArrowMovingElement(world, context, scale, width, height, motionFactory.create(this, rect, 1, mScale), this, 1000, 1000, 10, score));
		}
		
		
		mLinePaint1 = new Paint();
		mLinePaint1.setStyle(Paint.Style.STROKE);
		// setColor leaves a zero alpha byte that setAlpha then replaces, so the stroke is white at
		// alpha 180 of 255.
		mLinePaint1.setColor(0x00FFFFFF);
		mLinePaint1.setAlpha(180);
		mLinePaint1.setStrokeWidth(6);
		mLinePaint1.setAntiAlias(true);
		mLinePaint1.setStrokeJoin(Paint.Join.ROUND);
		
		mFingerDetectionCirclePaint = new Paint();
		mFingerDetectionCirclePaint.setStyle(Paint.Style.FILL);
		mFingerDetectionCirclePaint.setColor(0x00FFFFFF);
		// Same pattern as the line paint: white fill at alpha 50.
		mFingerDetectionCirclePaint.setAlpha(50);
		mFingerDetectionCirclePaint.setStrokeWidth(8);
		mFingerDetectionCirclePaint.setAntiAlias(true);
		
		mBowMotion = new BowMotion(this, rect, 1, mScale);
		mBowObj = new BowMovingElement(world, mContext, mScale, width, height, mBowMotion);
		
		// An arrow exists before the first gesture, so the first aim can draw it.
		mCurrentArrow = generateEnergyElement();

	}
	
	@Override
	protected void render(Canvas canvas, long dt, Paint colorFilterPaint) {
		
		TouchPointInfo pt1 = mGestureDetection.get1stPoint();
		TouchPointInfo pt2 = mGestureDetection.get2ndPoint();
		TouchPointInfo pt3 = mGestureDetection.getHandPoint();
		
		PointF ptNormal2 = null;
		float x = 0;
		float y = 0;
		float r = 0;
		
		// A created bow shows the finger circles, waiting to shoot aims the bow, a shot releases
		// and a failed shot cancels.
		switch (mGestureDetection.getState()) {
		case BowGestureDetection.GESTURE_STATE_SHOOT:
		case BowGestureDetection.GESTURE_STATE_SHOOT_FAILED:
			if(null != mCurrentArrow){
				if (mGestureDetection.getState() == BowGestureDetection.GESTURE_STATE_SHOOT) {
					// r is the distance from the bow centre to the hand point; for a centre
					// (100,100), hand (100,160) and arrow height 50, r = 60 > 50, so the shot
					// fails.
					x = (pt1.X + pt2.X) / 2;
					y = (pt1.Y + pt2.Y) / 2;
					r = (float) Math.sqrt((x - pt3.X) * (x - pt3.X) + (y - pt3.Y) * (y - pt3.Y));
				
					if(r > mCurrentArrow.getHeight()){
						mCurrentArrow.kill();
						// A failed arrow is killed but still queued, so it goes through the same
						// drawing and cleanup loop as a shot one.
						mMovingArrowItems.add(mCurrentArrow);
						onShootingFailed();
					}else{
						SoundEffectSingleton.getIntance(mContext).playShoot();
						((ArrowMotion)mCurrentArrow.mMotion).shoot(1, pt3.X, pt3.Y);
						mMovingArrowItems.add(mCurrentArrow);
						onShootingSuccess();
					}
				} else {
					mCurrentArrow.kill();
					mMovingArrowItems.add(mCurrentArrow);
				}
			}
			// Runs whether or not there was a current arrow, so every shoot state ends with a
			// fresh arrow and a released detector state.
			mCurrentArrow = generateEnergyElement();
			mGestureDetection.relaseShootState();
			
			// 以下的不要break  
		case BowGestureDetection.GESTURE_STATE_CREATED:
			// Re-checked because the shoot cases fall through here; circles are drawn only if the
			// state is CREATED now, but the bow is added to the scene either way.
			if(mGestureDetection.getState() == BowGestureDetection.GESTURE_STATE_CREATED){
				x = (pt1.X + pt2.X) / 2;
				y = (pt1.Y + pt2.Y) / 2;
				// Half the finger distance, so the circle passes through both points: (0,0) and
				// (60,80) give centre (30,40) and r = 50.
				r = (float) Math.sqrt((pt1.X - pt2.X) * (pt1.X - pt2.X) + (pt1.Y - pt2.Y) * (pt1.Y - pt2.Y))/2;
				canvas.drawCircle(x, y, r, mFingerDetectionCirclePaint);
				canvas.drawCircle(x, y, r * 0.9f, mLinePaint1);
				
				switch (mCreateState) {
				case 0:
					mDt = 0;
					mCreateState ++;
					break;
					
				case 1: 
					mDt += dt;
					// Once more than 500 has accumulated, the markers stop and the next frame
					// releases the created state.
					if(mDt > 500){
						mCreateState ++;
						break;
					}
					
					canvas.drawCircle(pt1.X, pt1.Y, mFingerDetectionCircleSize, mFingerDetectionCirclePaint);
					canvas.drawCircle(pt2.X, pt2.Y, mFingerDetectionCircleSize, mFingerDetectionCirclePaint);
					canvas.drawCircle(pt3.X, pt3.Y, mFingerDetectionCircleSize, mFingerDetectionCirclePaint);
					break;
					
				default:
					mGestureDetection.relaseCreateState();
					break;
				}
			}
			mScene.addToScene(mBowObj);
			break;
		
		case BowGestureDetection.GESTURE_STATE_WAITING_SHOOT:
			x = (pt1.X + pt2.X) / 2;
			y = (pt1.Y + pt2.Y) / 2;
			// Scales the bow to span the gesture length: a length of 300 over an unscaled width of
			// 150 gives 2.
			float scale = mGestureDetection.getLength() / mBowObj.getUnScaledWidth();
			float rotation = mGestureDetection.getRotation();
			float directionAngle = 0f;
			
			// A direction of 1 keeps the gesture rotation; any other value turns the bow by 180
			// degrees.
			if (mGestureDetection.mDirection == 1) {
				directionAngle = 0f;
			} else {
				directionAngle = 180f;
			}
			mBowMotion.mPosX = x;
			mBowMotion.mPosY = y;
			mBowMotion.mRotation = rotation + directionAngle;
			mBowMotion.setScale(scale);
			
			// Reference point one bow height above the centre, turned by the bow rotation (degrees
			// converted to radians), used to aim the arrow from the hand point.
			ptNormal2 = rotatePoint(x, y,
					(float) (mBowMotion.mRotation * Math.PI / 180f),
					new PointF(x, y - mBowObj.getHeight()));
			if (pt3.isValid() == false) {
				mBowObj.setBowString(false, null);
			} else {
				if (null != mCurrentArrow) {
					// Angle from the hand point toward the reference point, plus 90: a reference
					// straight above gives atan2 = -90 degrees, so the rotation is 0.
					float angle = (float) (180 / Math.PI * Math.atan2(
							ptNormal2.y - pt3.Y, ptNormal2.x - pt3.X)) + 90;
					ArrowMotion motion = ((ArrowMotion) mCurrentArrow.mMotion);
					motion.mPosX = pt3.X;
					motion.mPosY = pt3.Y;
					motion.setScale(scale);

					if (mGestureDetection.isHandCorrectDirection()) {
						mBowObj.setBowString(true,
								new PointF(pt3.X, pt3.Y));
						motion.mRotation = angle;
					} else {
						mBowObj.setBowString(false, null);
						motion.mRotation = rotation + directionAngle;
					}
					mScene.addToScene(mCurrentArrow);
				} else {
					// No arrow yet: one is created now and is positioned and drawn from the next
					// frame.
					mCurrentArrow = generateEnergyElement();
					
					if (mGestureDetection.isHandCorrectDirection()) {
						mBowObj.setBowString(true,
								new PointF(pt3.X, pt3.Y));
					} else {
						mBowObj.setBowString(false, null);
					}
				}
			}
			
			mScene.addToScene(mBowObj);
			break;

		default:
			break;
		}
		
		
		// Only live arrows are collision-tested, against every child controller; arrows no longer
		// in use are collected for removal.
		for (EnergyElement e : mMovingArrowItems) {
			if (e.isUsing()) {
				mScene.addToScene(e);
				if (e.isLife()) {
					for (ObjectController c : mChilds) {
						c.collisionDetection(e, dt);
					}
				}
			} else {
				mRemoveLists.add(e);
			}
		}
		if (mRemoveLists.size() > 0) {
			for (EnergyElement e : mRemoveLists) {
				mMovingArrowItems.remove(e);
			}
			mRemoveLists.clear();
		}
	}
	

	
	@Override
	public void onTouch(int pointerID, float x, float y) {
		mGestureDetection.onTouch(pointerID, x, y);
	}

	@Override
	public void onUnTouch(int pointerID) {
		mGestureDetection.onUnTouch(pointerID);
	}

	@Override
	public void onTouchMove(int pointerID, float x, float y) {
		mGestureDetection.onTouchMove(pointerID, x, y);
	}
	
	@Override
	public void onOutBound(MovingElement e) { 
		// Only kills the element if it is one of this controller's flying arrows; anything else is
		// ignored.
		for (EnergyElement c : mMovingArrowItems) {
			if (e == c) {
				c.kill();
				break;
			}
		}
	}
	
	
	@Override
	public void onGestureDetection(GestureDetection caller, int state) {
		switch(state){
		case BowGestureDetection.GESTURE_STATE_CREATED:
			// A new bow restarts the timed finger-marker sequence in render.
			mCreateState = 0 ;
			break;
		}
	}
	
	
	/**
	 * Empty hook run after an arrow is released; protected so subclasses can override it.
	 */
	protected void onShootingSuccess()
	{
		
	}
	
	/**
	 * Empty hook run after a draw longer than the arrow's height.
	 */
	protected void onShootingFailed()
	{
		
	}
	
	@Override
	public void onDeadEnd(EnergyElement e) {
		mObjectCount --;
		if(mObjectCount <= 0){
			mObjectControllerListener.onGameOver(this);
		}
	}
	
}
