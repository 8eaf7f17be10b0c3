/*
 * Drives a bow-and-arrow weapon. Each frame, render reads the state of a
 * ShootPlaneGestureDetection that is fed rotated touch points, and bends the bow string and moves
 * the current arrow to follow the hand. When the gesture reports a shot with the arrow loaded, the
 * arrow is launched at mSpeed and kept in mMovingArrowItems. The controller then waits until that
 * arrow passes the string's x or leaves the screen before loading a new one. Every frame, moving
 * arrows are added to the scene, live ones are checked for collisions against child controllers,
 * and ones no longer in use are dropped. Fire and out-of-bound counts go to UserInfoSingleton, and
 * onDeadEnd reports game over when the object count runs out.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.BigHeadBuddha.UserInfoSingleton;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.HandMovingElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.MovingElements.PaperMovingElement;
import com.evlatro.games.shoot.definitions.TouchPointInfo;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.gestures.GestureDetection;
import com.evlatro.games.shoot.gestures.GestureDetectionListener;
import com.evlatro.games.shoot.gestures.ShootPlaneGestureDetection;
import com.evlatro.games.shoot.motions.BowMotion;
import com.evlatro.games.shoot.motions.MotionFactory;
import com.evlatro.games.shoot.motions.PlaneMotion;

import java.util.ArrayList;

public class WeaponShootHorseController extends ObjectController  implements GestureDetectionListener {

	protected Paint mStringPaint, mFingerDetectionCirclePaint;
	protected PointF mStringPoint1, mStringPoint2;
	protected ShootPlaneGestureDetection mGestureDetection; 
	/**
	 * Arrows already shot or discarded; render draws the ones in use and prunes the rest.
	 */
	protected ArrayList<EnergyElement> mMovingArrowItems;
	/**
	 * Scratch list so items are removed from mMovingArrowItems only after the loop over it, since
	 * removing inside a for-each over an ArrayList would throw ConcurrentModificationException.
	 */
	protected ArrayList<EnergyElement> mRemoveLists;
	/**
	 * Arrow currently on the string; it is replaced through generateEnergyElement once each shot
	 * is resolved.
	 */
	protected EnergyElement mCurrentArrow;
	protected HandMovingElement mBowObj = null;
	protected BowMotion mBowMotion = null;
	/**
	 * Hand position handed to the bow to bend its string; the same object is reused every frame.
	 */
	protected PointF mHandPoint1 = new PointF();
	/**
	 * True from the frame a shot or failure is handled until the flying arrow clears the bow area,
	 * so a second shot cannot start meanwhile.
	 */
	protected boolean mIsWaitingForString = false;
	/**
	 * Set only while aiming with the hand on the correct side; a shot with this false is handled
	 * as a dry release.
	 */
	boolean mIsArrowLoaded = false;
	private UserInfoSingleton mUserInfoSingleton;
	private float	mSpeed;

	public WeaponShootHorseController(ObjectControllerListener listener,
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
			MotionFactory motionFactory, float speed) {
		super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource,
				renderWidth, renderHeight, scale, 
				liftRate, liftRateRange, sufficientCompleteValue, score, region, motionFactory);

		mUserInfoSingleton = UserInfoSingleton.getIntance(context);
		this.mSpeed = speed;
		
		mMovingArrowItems = new ArrayList<EnergyElement>();		
		mRemoveLists = new ArrayList<EnergyElement>();
		// Must run before the lines below, because it creates mBowObj and mBowMotion, which they
		// dereference.
		createObjects(world, context, noOfSourceAtTheSameTime, scale, renderWidth, renderHeight, 
				motionFactory, score);
		
		PointF currentPoint1 = mBowObj.getScaledPoint1();
		PointF currentPoint2 = mBowObj.getScaledPoint2();
		// Moves the string so point1 sits at y 0, then centres it vertically: endpoints at y 40
		// and 240 on an 800-high render give a length of 200 and an offset of (800-200)/2 = 300,
		// so the string spans y 300 to 500.
		currentPoint2.y -= currentPoint1.y;
		currentPoint1.y = 0f;
		float offsetY = (renderHeight - currentPoint2.y )/ 2f;
		mStringPoint1 = new PointF(currentPoint1.x, currentPoint1.y + offsetY);
		mStringPoint2 = new PointF(currentPoint2.x, currentPoint2.y + offsetY);

		// The bow is anchored at the string's first endpoint with no rotation.
		mBowMotion.mPosX = mStringPoint1.x; mBowMotion.mPosY = mStringPoint1.y;
		mBowMotion.mRotation = 0f;
		
		mGestureDetection = new ShootPlaneGestureDetection(this, scale, mStringPoint1, mStringPoint2);
		mStringPaint = new Paint();
		mStringPaint.setStyle(Paint.Style.STROKE);
		// 0x4c3002 carries a zero alpha byte, so the setAlpha(255) after it is what makes the
		// stroke opaque.
		mStringPaint.setColor(0x4c3002);
		mStringPaint.setAlpha(255);
		mStringPaint.setStrokeWidth(2f);
		mStringPaint.setAntiAlias(true);    
	}

	protected void createObjects(World world, Context context, 
			int noOfSourceAtTheSameTime, float scale, 
			int renderWidth, int renderHeight, MotionFactory motionFactory, long score) {
		// Target and bow motions are bounded by the whole render area.
		RectF allowRegion = new RectF(0f, 0f, renderWidth, renderHeight);
		for(int i = 0; i < noOfSourceAtTheSameTime; ++i) {
			// One target element per simultaneous source, kept in the base class list
			// mMovingElements.
			mMovingElements.add(new PaperMovingElement(world, context,
					scale,
					renderWidth, renderHeight, 
					motionFactory.create(this, allowRegion, 1, mScale), null, 
					10, 
					10, 
					-1, score));
		}

		mFingerDetectionCirclePaint = new Paint();
		mFingerDetectionCirclePaint.setStyle(Paint.Style.FILL);
		mFingerDetectionCirclePaint.setColor(0xffffff);
		mFingerDetectionCirclePaint.setAlpha(50);
		mFingerDetectionCirclePaint.setStrokeWidth(8f);
		mFingerDetectionCirclePaint.setAntiAlias(true);

		mBowMotion = new BowMotion(this, allowRegion, 1, mScale);
		mBowObj = new HandMovingElement(world, mContext, mScale, 
		renderWidth, renderHeight, 
		mBowMotion);
		
		// The first arrow must exist before any touch arrives, because onTouch and onTouchMove
		// read its width.
		mCurrentArrow = generateEnergyElement();
	}

	@Override
	protected void render(Canvas canvas, long dt, Paint colorFilterPaint) {
		TouchPointInfo handPoint = mGestureDetection.getHandPoint();

		// While waiting to shoot the string is being drawn. A shot releases the string with a
		// loaded arrow. A failed shot is cancelled.
		switch(mGestureDetection.getState()) {
		case ShootPlaneGestureDetection.GESTURE_STATE_WAITING_SHOOT:
		{
			// The string midpoint is the point the loaded arrow aims through.
			float midPointX = (mStringPoint1.x + mStringPoint2.x) / 2f;
			float midPointY = (mStringPoint1.y + mStringPoint2.y) / 2f;
			float length = mGestureDetection.getLength();
			float scale = length / mBowObj.getUnScaledWidth();
			float rotation = mGestureDetection.getRotation();
			float angleShift = (mGestureDetection.mDirection == 1)? 0f : 180f;
			mIsArrowLoaded = false;
			if(!handPoint.isValid()) {
				mBowObj.setBowString(false, mHandPoint1);
			} else {
				if(mCurrentArrow != null) { //enable hand detection
					// Angle in degrees of the vector from the hand to the midpoint, plus 90; a
					// hand directly left of the midpoint gives atan2(0, positive) = 0, so the
					// arrow gets 90.
					float arrowAngle = (float) (180.0 / Math.PI *
							Math.atan2(midPointY - handPoint.Y,
							midPointX - handPoint.X)) + 90.0f; 
					PlaneMotion arrowMotion = 	(PlaneMotion)mCurrentArrow.mMotion;
					arrowMotion.mPosX = handPoint.X;
					arrowMotion.mPosY = handPoint.Y;
					arrowMotion.setScale(mScale);
					// Only a hand on the correct side bends the string and loads the arrow;
					// otherwise the arrow takes the gesture rotation, turned 180 degrees when
					// mDirection is not 1.
					if(mGestureDetection.isHandCorrectDirection()) {
						mHandPoint1.x = handPoint.X;
						mHandPoint1.y = handPoint.Y;
						mBowObj.setBowString(true, mHandPoint1);
						mIsArrowLoaded = true;
						arrowMotion.mRotation =  arrowAngle;
					} else {
						mBowObj.setBowString(false, mHandPoint1);
						arrowMotion.mRotation = rotation + angleShift;
					}
					// While aiming, the arrow is re-added to the scene at the hand every frame.
					mScene.addToScene(mCurrentArrow);
				}else {//change next Paper
					// With no current arrow a new one is created; it is positioned and drawn from
					// the next frame on.
					mCurrentArrow = generateEnergyElement();
					if(mGestureDetection.isHandCorrectDirection()) {
						mHandPoint1.x = handPoint.X;
						mHandPoint1.y = handPoint.Y;
						mBowObj.setBowString(true, mHandPoint1);
						mIsArrowLoaded = true;
					} else {
						mBowObj.setBowString(false, mHandPoint1);
					}
				}
			}
			break;
		}
		case ShootPlaneGestureDetection.GESTURE_STATE_SHOOT: 
		case ShootPlaneGestureDetection.GESTURE_STATE_SHOOT_FAILED:
			// Only the first frame in a shoot or failed state resolves the shot; later frames take
			// the waiting branch until the arrow clears the bow.
			if(mIsWaitingForString == false) { //shoot!
				mIsWaitingForString = true;				
				if(mCurrentArrow != null ) {
					switch(mGestureDetection.getState()) {
					case ShootPlaneGestureDetection.GESTURE_STATE_SHOOT: 
						if(mIsArrowLoaded) { //shoot
							SoundEffectSingleton.getIntance(mContext).playShoot();
							PlaneMotion motion = (PlaneMotion)mCurrentArrow.mMotion;
							// Launches from the hand at the configured speed; the arrow stays in
							// mMovingArrowItems so the loop below keeps drawing it and testing its
							// collisions.
							motion.shoot(mSpeed, handPoint.X, handPoint.Y);
							
							mMovingArrowItems.add(mCurrentArrow);
							onShootingSuccess();
						} else {
							// A release without a loaded arrow kills it, resets the gesture and
							// reloads at once, so no waiting follows; the break skips the string
							// update below.
							mCurrentArrow.kill();
							mMovingArrowItems.add(mCurrentArrow);
							mIsWaitingForString = false;
							mCurrentArrow =  generateEnergyElement();
							mGestureDetection.relaseShootState();
							mBowObj.setBowString(false, mHandPoint1);
							break;
						}
						// After a real shot the string is drawn bent toward the arrow.
						mHandPoint1.x = mCurrentArrow.mPosX;
						mHandPoint1.y = mCurrentArrow.mPosY;
						mBowObj.setBowString(true, mHandPoint1);
						break;

					case ShootPlaneGestureDetection.GESTURE_STATE_SHOOT_FAILED:								
						mCurrentArrow.kill();
						mMovingArrowItems.add(mCurrentArrow);
						mIsWaitingForString = false;
						mCurrentArrow =  generateEnergyElement();
						mGestureDetection.relaseShootState();
						mBowObj.setBowString(false, mHandPoint1);
						break;
					}
				}
			} else { //is waiting for string
				//check state
				if(mCurrentArrow.mPosX >= mStringPoint1.x || 
						mCurrentArrow.mPosX < 0 ||
						mCurrentArrow.mPosY < 0 || 
						mCurrentArrow.mPosY > mHeight) {
					// The arrow has passed the string's x or left the screen, so the bow is
					// released and a new arrow is loaded.
					mIsWaitingForString = false;
					mCurrentArrow =  generateEnergyElement();
					mGestureDetection.relaseShootState();
					mBowObj.setBowString(false, mHandPoint1);
				} else {//continue waiting...
					// Until then the string follows the flying arrow.
					mHandPoint1.x = mCurrentArrow.mPosX;
					mHandPoint1.y = mCurrentArrow.mPosY;
					mBowObj.setBowString(true, mHandPoint1);
				}

			}
			break;
		}
		// The bow is drawn straight onto the canvas, while arrows go through the scene.
		mBowObj.render(canvas, dt, colorFilterPaint);
		
		for (EnergyElement item : mMovingArrowItems) {
			if(item.isUsing()) {
				mScene.addToScene(item);
				// Only live arrows collide with child controllers; arrows still in use but no
				// longer live are still drawn.
				if (item.isLife()) {
					for( ObjectController obj : mChilds) {
						obj.collisionDetection(item, dt);
					}
				}
			}else{
				mRemoveLists.add(item);
			}
		}
		if( mRemoveLists.size() > 0 ) {
			for (EnergyElement item : mRemoveLists) {
				mMovingArrowItems.remove(item);
			}			
			mRemoveLists.clear();
		}
		
	}

	@Override
	public void onTouch(int pointId, float x, float y) {
		// The touch is passed through rotatePoint with the gesture rotation in radians and a point
		// half an arrow width below it before reaching the detector; this reads mCurrentArrow, so
		// that arrow must not be null.
		float r = mGestureDetection.getRotation();		
		PointF pRotated = rotatePoint(x, y, 
				(float) (r * Math.PI / 180f), 
				new PointF(x, y + mCurrentArrow.getWidth() / 2f));
		x = pRotated.x; 
		y = pRotated.y;
		
		mGestureDetection.onTouch(pointId, x, y);
	}

	@Override
	public void onUnTouch(int pointId) {
		mGestureDetection.onUnTouch(pointId);
	}

	@Override
	public void onTouchMove(int pointId, float x, float y) {
		// Same transform as onTouch, so down and move coordinates agree.
		float r = mGestureDetection.getRotation();		
		PointF pRotated = rotatePoint(x, y, 
				(float) (r * Math.PI / 180f), 
				new PointF(x, y + mCurrentArrow.getWidth() / 2f));
		x = pRotated.x; 
		y = pRotated.y;
		mGestureDetection.onTouchMove(pointId, x, y);
	}

	@Override
	public void onGestureDetection(GestureDetection caller, int state) {
	}

	@Override
	public void onOutBound(MovingElement caller) {
		// Only an element found in the moving arrow list is handled: a live one adds to the
		// out-of-bound count, and it is killed either way.
		for (EnergyElement item : mMovingArrowItems) {
			if(caller == item) {
				if( item.isLife())
					mUserInfoSingleton.mFireOutBoundCount++;
				item.kill();
				break;
			}
		}
	}
	
	/**
	 * Called only after a loaded arrow has been launched.
	 */
	protected void onShootingSuccess() {
		mUserInfoSingleton.mFireCount++;
	}
	
	protected void onShootingFailed() {
		
	}

	@Override
	public void onDeadEnd(EnergyElement caller) {
		// Each dead end uses up one object, and the listener's game over fires whenever the count
		// is at or below zero.
		mObjectCount--;
		if(mObjectCount <= 0) {
			mObjectControllerListener.onGameOver(this);
		}
	}
}
