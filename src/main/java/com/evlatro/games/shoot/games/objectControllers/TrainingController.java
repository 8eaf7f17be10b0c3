/*
 * Runs a guided training round for the bow gesture. onTouch forwards a touch to
 * ShootGestureDetection only when it lands inside the hint circle for the current step, while move
 * and release events pass through unfiltered. Each frame, render reads the detector's state, draws
 * the matching hint circle, string lines and message, and places the shared bow and the held arrow
 * (mCurrentArrow) from the detected finger points. A release moves mCurrentArrow into
 * mMovingArrowItems, which render then draws, tests against child controllers and prunes. From the
 * second fired arrow on, the listener is told the game is won.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.evlatro.games.BigHeadBuddha.R;
import com.evlatro.games.shoot.MovingElements.ArrowMovingElement;
import com.evlatro.games.shoot.MovingElements.BowMovingElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.definitions.TouchPointInfo;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.gestures.GestureDetection;
import com.evlatro.games.shoot.gestures.GestureDetectionListener;
import com.evlatro.games.shoot.gestures.ShootGestureDetection;
import com.evlatro.games.shoot.motions.ArrowMotion;
import com.evlatro.games.shoot.motions.BowMotion;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.ArrayList;

public class TrainingController extends ObjectController implements GestureDetectionListener {
	private ShootGestureDetection mGestureDetection = new ShootGestureDetection(this);
	private BowMovingElement mBowObj = null;
	private BowMotion mBowMotion = null;
	private Paint mTitleTextPaint = new Paint();
	private Paint mTitleTextOutlinePaint = new Paint();
	/**
	 * Counts only arrows actually fired, not discarded ones, and is checked against 2 after each
	 * shot.
	 */
	private int mShootCount = 0;
	/**
	 * Hint circles and touch hit tests share this radius: 90 at scale 1, 180 at scale 2.
	 */
	private float mFingerPointRadius;
	private PointF mFinger1;
	private PointF mFinger2;
	/**
	 * mFinger3 is rewritten by render from the live finger positions and read by onTouch, so the
	 * third-finger target follows the bow.
	 */
	private PointF mFinger3;
	private Paint mHintPaint = new Paint();
	public TrainingController(ObjectControllerListener controllerListener,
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
		
		RectF shootRegion = new RectF(0f, 0f, renderWidth, renderHeight);
		
		// One arrow element per simultaneous source, each with a motion bound to the full render
		// area; a count of zero adds none.
		for(int i=0;i<noOfSourceAtTheSameTime;i++)
		{
			mMovingElements.add(new ArrowMovingElement(world, context, scale, renderWidth, renderHeight, motionFactory.create(this, shootRegion, 1, mScale), this, 100f, 100L, 10f, score));
		}
		
		mPaint1 = new Paint();
		mPaint1.setStyle(Style.STROKE);
		// setAlpha after setColor replaces the zero alpha byte, so string lines are white at 100
		// of 255 opacity.
		mPaint1.setColor(0x00FFFFFF);
		mPaint1.setAlpha(100);
		mPaint1.setStrokeWidth(2f);
		mPaint1.setAntiAlias(true);
		
		mHintPaint = new Paint();
		mHintPaint.setStyle(Style.STROKE);
		// Dashes of 5 pixels drawn, then 5 skipped, starting at phase 0.
		mHintPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
		// Same alpha step as mPaint1: the hint circles are yellow at 100 of 255.
		mHintPaint.setColor(0x00FFFF00);
		mHintPaint.setAlpha(100);
		mHintPaint.setStrokeWidth(5f);
		mHintPaint.setAntiAlias(true);
		
		mTitleTextPaint = new Paint();
		mTitleTextPaint.setColor(Color.WHITE);
		mTitleTextPaint.setTextSize(determineMaxTextSize("O", 40f * scale));
		
		mTitleTextOutlinePaint = new Paint();
		mTitleTextOutlinePaint.setColor(Color.BLACK);
		// The outline copies the fill's text size so both layers of each message line coincide.
		mTitleTextOutlinePaint.setTextSize(mTitleTextPaint.getTextSize());
		mTitleTextOutlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
		mTitleTextOutlinePaint.setStyle(Style.STROKE);
		mTitleTextOutlinePaint.setStrokeWidth(2f);

        // Position, rotation and scale of this motion are overwritten each frame in render.
        mBowMotion = new BowMotion(this, shootRegion, 1, mScale);
        mBowObj = new BowMovingElement(world, mContext, mScale, renderWidth, renderHeight, mBowMotion);

		
		// The arrow is created here, before the first render, because the shot states and the
		// hanging branch all read mCurrentArrow.
		mCurrentArrow = generateEnergyElement();
		
		mFingerPointRadius = 90f * mScale;
		// The first hint sits 210 scaled units from the left edge, two thirds down the screen; a
		// height of 720 gives y 480.
		mFinger1 = new PointF(210f * mScale, mHeight / 1.5f);
		// Mirrors the first hint: at scale 1 and width 1280 its x is 1280 - 90 - 210 = 980.
		mFinger2 = new PointF(mWidth - mFingerPointRadius - (210f * mScale), mHeight / 1.5f);
		// Starts centred, two radii (180 at scale 1) above the other hints; render moves it once
		// the first two fingers are down.
		mFinger3 = new PointF(mWidth / 2, mHeight / 1.5f - mFingerPointRadius * 2f);
	}
	
	@Override
	protected void render(Canvas canvas, long dt,Paint renderPaint) {
		// Filled by whichever state branch runs, then split on '#' into lines at the end.
		String msg = "";

		switch(mGestureDetection.getState())
		{
		// Waiting to create is shared by the first and second finger: the size of mTouchPoints
		// decides which hint circle is shown.
		case ShootGestureDetection.GESTURE_STATE_WAITING_CREATE:
			if(mGestureDetection.mTouchPoints.size() > 0)
			{
				msg = mContext.getResources().getString(R.string.trainingMsg2);
				canvas.drawCircle(mFinger2.x, mFinger2.y, mFingerPointRadius, mHintPaint);
			}
			else
			{
				msg = mContext.getResources().getString(R.string.trainingMsg1);
				canvas.drawCircle(mFinger1.x, mFinger1.y, mFingerPointRadius, mHintPaint);
			}
			break;
		case ShootGestureDetection.GESTURE_STATE_WAITING_DIRECTION_POINT:
			TouchPointInfo firstPoint = mGestureDetection.get1stPoint();
			TouchPointInfo secondPoint = mGestureDetection.get2ndPoint();
			
			canvas.drawLine(firstPoint.X,firstPoint.Y,secondPoint.X,secondPoint.Y,mPaint1);
			msg = mContext.getResources().getString(R.string.trainingMsg3);
			
			float centerX = (firstPoint.X + secondPoint.X) /2f;
			float centerY = (firstPoint.Y + secondPoint.Y) /2f;
			float rotation = mGestureDetection.getRotation();
			// The third hint goes 4 radii from the midpoint of the two fingers, turned by the
			// gesture rotation plus 180 degrees; the sum is converted to radians for rotatePoint.
			rotation += 180f;
			rotation =(float) (rotation * Math.PI / 180);
			
			mFinger3 = rotatePoint(centerX, centerY, rotation, new PointF(centerX, centerY - mFingerPointRadius * 4f));
			
			canvas.drawCircle(mFinger3.x, mFinger3.y, mFingerPointRadius, mHintPaint);
			
			break;
		// A shot and a failed shot resolve a release. A shot fires or discards the arrow,
		// depending on pull distance, and a failed shot always discards it. A fresh arrow is then
		// made.
		case ShootGestureDetection.GESTURE_STATE_SHOOT:
		case ShootGestureDetection.GESTURE_STATE_SHOOT_FAILED:
			if(mCurrentArrow != null)
			{
				if(mGestureDetection.getState() == ShootGestureDetection.GESTURE_STATE_SHOOT)
				{
					firstPoint = mGestureDetection.get1stPoint();
					secondPoint = mGestureDetection.get2ndPoint();
					
					// The shoot start point is compared with the string midpoint to measure how
					// far the string was pulled.
					PointF handPoint = mGestureDetection.getShootStartPoint();
					
					centerX = (firstPoint.X + secondPoint.X) /2f;
					centerY = (firstPoint.Y + secondPoint.Y) /2f;
					
					// Worked example: midpoint (400, 300) and start point (400, 500) give 200;
					// with an arrow height of 150 the arrow is discarded, with 250 it is fired.
					float distance = (float)Math.sqrt((centerX - handPoint.x) * (centerX - handPoint.x) + (centerY - handPoint.y) * (centerY - handPoint.y));
					
					//if shoot
					if(distance > mCurrentArrow.getHeight())
					{
						//drawn further than the arrow length
						mCurrentArrow.kill();
						// Discarded arrows still go into mMovingArrowItems; the loop below moves
						// any that no longer report isUsing into mRemoveLists.
						mMovingArrowItems.add(mCurrentArrow);
					}
					else
					{
						((ArrowMotion)mCurrentArrow.mMotion).shoot(1.0f,handPoint.x, handPoint.y);
						
						mMovingArrowItems.add(mCurrentArrow);
						
						mShootCount ++;
						// Uses >= so onGameWin is reported again on every shot after the second,
						// not just once.
						if(mShootCount >= 2)
						{
							mObjectControllerListener.onGameWin(TrainingController.this);
						}
					}
				}
				else
				{
					mCurrentArrow.kill();
					mMovingArrowItems.add(mCurrentArrow);
				}
			}
			
			// A new arrow replaces the resolved one, so the bow is loaded again when the drawing
			// below runs.
			mCurrentArrow = generateEnergyElement();
			mGestureDetection.relaseShootState();
			
		// No break precedes these cases: after a release is resolved, the same frame falls through
		// and still draws the bow and string.
		case ShootGestureDetection.GESTURE_STATE_WAITING_LOAD:
		case ShootGestureDetection.GESTURE_STATE_WAITING_SHOOT:

			//render the bow, the string and the direction message
			firstPoint = mGestureDetection.get1stPoint();
			secondPoint = mGestureDetection.get2ndPoint();
			
			TouchPointInfo handPoint = mGestureDetection.getHandPoint();
			
			centerX = (firstPoint.X + secondPoint.X) /2f;
			centerY = (firstPoint.Y + secondPoint.Y) /2f;
			
			// The bow is stretched to the finger span: a length of 300 over an unscaled width of
			// 150 gives scale 2, which the held arrow also takes.
			float scale = mGestureDetection.getLength() / mBowObj.getUnScaledWidth();
            float degree = mGestureDetection.getRotation();
            // A direction other than 1 turns the bow by 180 degrees so it faces the other way.
            float offsetDegree = mGestureDetection.mDirection == 1?0:180f;
            degree += offsetDegree;
            
            mBowMotion.mPosX = centerX;
            mBowMotion.mPosY = centerY;
            mBowMotion.mRotation = degree;
            mBowMotion.setScale(scale);
            
			// The tip lies one bow height above the midpoint, turned by the bow rotation; only the
			// hanging branch uses it, to aim the arrow.
			PointF topPoint = rotatePoint(centerX, centerY, (float)(mBowMotion.mRotation * Math.PI / 180), new PointF(centerX, centerY - mBowObj.getHeight()));
			
			if(handPoint == null)
			{
				//not hanging
				canvas.drawLine(firstPoint.X,firstPoint.Y,secondPoint.X,secondPoint.Y,mPaint1);
				msg = mContext.getResources().getString(R.string.trainingMsg6);
				
				mFinger3 = rotatePoint(centerX, centerY, (float)(mBowMotion.mRotation * Math.PI / 180), new PointF(centerX, centerY - mFingerPointRadius * 4f));
				
				canvas.drawCircle(mFinger3.x, mFinger3.y, mFingerPointRadius, mHintPaint);
			}
			else
			{
				//hanging
				if(mCurrentArrow != null)
				{
					// atan2 gives the hand-to-tip direction from the x axis, and adding 90 makes
					// straight up read 0: a tip directly above gives atan2(-h, 0) = -90, plus 90 =
					// 0.
					float angle = (float)(Math.atan2(topPoint.y - handPoint.Y, topPoint.x - handPoint.X) * 180 / Math.PI) + 90f;
					ArrowMotion motion = ((ArrowMotion)mCurrentArrow.mMotion);
					motion.mPosX = handPoint.X;
					motion.mPosY = handPoint.Y;
					motion.setScale(scale);
					
					// A correct direction bends the string through the hand and aims the arrow at
					// the tip; otherwise the string stays straight and the arrow takes the bow's
					// angle.
					if(mGestureDetection.isCorrectDirection())
					{
						canvas.drawLine(firstPoint.X, firstPoint.Y,handPoint.X, handPoint.Y,mPaint1);
						canvas.drawLine(secondPoint.X, secondPoint.Y,handPoint.X, handPoint.Y,mPaint1);
						motion.mRotation = angle;
						msg = mContext.getResources().getString(R.string.trainingMsg5);
					}
					else
					{
						canvas.drawLine(firstPoint.X,firstPoint.Y,secondPoint.X,secondPoint.Y,mPaint1);
						motion.mRotation = degree;
						msg = mContext.getResources().getString(R.string.trainingMsg4);
					}
					
					// Re-added each frame while held, as the bow is below.
					mScene.addToScene(mCurrentArrow);
				}
				else
				{
					// The new arrow is only positioned and drawn from the next frame on.
					mCurrentArrow = generateEnergyElement();
					
					if(mGestureDetection.isCorrectDirection())
					{
						canvas.drawLine(firstPoint.X, firstPoint.Y,handPoint.X, handPoint.Y,mPaint1);
						canvas.drawLine(secondPoint.X, secondPoint.Y,handPoint.X, handPoint.Y,mPaint1);
						msg = mContext.getResources().getString(R.string.trainingMsg5);
					}
					else
					{
						canvas.drawLine(firstPoint.X,firstPoint.Y,secondPoint.X,secondPoint.Y,mPaint1);
						msg = mContext.getResources().getString(R.string.trainingMsg4);
					}
				}
			}
			// The bow is added only in load, shoot-wait and release frames, not while the first
			// two fingers are still being placed.
			mScene.addToScene(mBowObj);
			
			break;
		}
		
		//render all arrows
		for(EnergyElement element : mMovingArrowItems)
		{
			// Live arrows are drawn and tested against each child controller with the frame time
			// dt; dead ones are only marked here.
			if(element.isUsing())
			{
				//render elemenet to scene
				mScene.addToScene(element);
				
				//collision detection on childs
				for(ObjectController child : mChilds)
					child.collisionDetection(element, dt);
			}
			else
			{
				//put into remove list
				mRemoveLists.add(element);
			}
		}
		// Removal is a second pass because removing from mMovingArrowItems inside its own for-each
		// would throw ConcurrentModificationException.
		if(mRemoveLists.size() > 0)
		{
			for(EnergyElement element : mRemoveLists)
				mMovingArrowItems.remove(element);
			
			mRemoveLists.clear();
		}
		
		//render message at the center of the screen
		String[] arrs = msg.split("#");
        int count = 0;
        for(String item : arrs) {
            float yShift = count * 70;
            // The black outline is drawn first and the white fill on top at the same spot, giving
            // bordered text.
            drawCenterText(canvas, (200f + yShift) * mScale, item, mTitleTextOutlinePaint);
            drawCenterText(canvas, (200f + yShift) * mScale, item, mTitleTextPaint);
            count ++;
        }
	}

	
	/**
	 * Left empty: render polls the detector's state each frame instead of reacting to callbacks.
	 */
	@Override
	public void onGestureDetection(GestureDetection controller, int state) {
	}

	/**
	 * The test is strictly inside: a touch exactly one radius from the centre misses.
	 */
	private boolean isHitFingerPoint(float eventX, float eventY, PointF centerPoint)
	{
		float distance = (float)Math.sqrt((eventX - centerPoint.x) * (eventX - centerPoint.x) + (eventY - centerPoint.y) * (eventY - centerPoint.y));
		if(distance < mFingerPointRadius)
			return true;
		else
			return false;
	}
	
	@Override
	public void onTouch(int pointerId, float eventX, float eventY) {
		//only pass point if touch around certain point
		switch(mGestureDetection.getState())
		{
		// Once one touch point is recorded, the second finger must land on mFinger2; before that
		// only mFinger1 counts.
		case ShootGestureDetection.GESTURE_STATE_WAITING_CREATE:
			if(mGestureDetection.mTouchPoints.size() > 0)
			{
				//finger 2
				if(isHitFingerPoint(eventX, eventY, mFinger2))
					mGestureDetection.onTouch(pointerId, eventX, eventY);
			}
			else
			{
				//finger1
				if(isHitFingerPoint(eventX, eventY, mFinger1))
					mGestureDetection.onTouch(pointerId, eventX, eventY);
			}
			break;
		// From the direction point to the shot only the third hint is accepted. Later states return
		// early, dropping any new touches until the release is handled.
		case ShootGestureDetection.GESTURE_STATE_WAITING_DIRECTION_POINT:
		case ShootGestureDetection.GESTURE_STATE_WAITING_LOAD:
		case ShootGestureDetection.GESTURE_STATE_WAITING_SHOOT:
			break;
		default:
			return;
		}
		
		// Reached while waiting to create too, so a touch on finger3 is forwarded during that state
		// as well.
		if(isHitFingerPoint(eventX, eventY, mFinger3))
			mGestureDetection.onTouch(pointerId, eventX, eventY);
	}

	@Override
	public void onUnTouch(int pointerId) {
		// Releases are forwarded without a hit test, so lifting a finger anywhere reaches the
		// detector.
		mGestureDetection.onUnTouch(pointerId);
	}

	@Override
	public void onTouchMove(int pointerId, float eventX, float eventY) {
		// Moves are not filtered either, so a finger can drag out of its hint circle while
		// pulling.
		mGestureDetection.onTouchMove(pointerId, eventX, eventY);
	}
	
	private Paint mPaint1;
	/**
	 * The arrow on the bow, replaced after each release.
	 */
	private EnergyElement mCurrentArrow;
	/**
	 * Released arrows, fired or discarded, drawn and collision-tested until they stop reporting
	 * isUsing.
	 */
	private ArrayList<EnergyElement> mMovingArrowItems = new ArrayList<EnergyElement>();
	/**
	 * Scratch list, filled and emptied within a single render call.
	 */
	private ArrayList<EnergyElement> mRemoveLists = new ArrayList<EnergyElement>();
	
	@Override
	public void onOutBound(MovingElement caller) {
		// Matched by identity; a caller not in mMovingArrowItems, such as the still-held arrow, is
		// ignored.
		for(EnergyElement element : mMovingArrowItems)
		{
			if(caller == element)
			{
				element.kill();
				break;
			}
		}
	}
	
}
