/*
 * Runs a bow-and-arrow shooting round. Touch events are forwarded to a ShootPlaneGestureDetection,
 * and each render call reads its state to do three things: place and scale the bow between two
 * fixed string ends, pull the string to the finger, and fire or discard the arrow on release. Shot
 * and discarded arrows go into a flight list that every frame adds to the scene and tests for
 * collisions against the child controllers, until they stop being in use. The detector is built
 * with the same two string PointF objects this class draws from. Energy elements that reach their
 * dead end count mObjectCount down toward game over.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BowMovingElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.MovingElements.PlaneMovingElement;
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

public class WeaponPlaneController extends ObjectController implements GestureDetectionListener
{
    /**
     * Bow sprite and its motion; on every aiming frame render overwrites the motion's position,
     * rotation and scale from the gesture.
     */
    protected BowMovingElement          mBowObj                     = null;
    protected BowMotion					mBowMotion                  = null;
	
	/**
	 * Arrows that were shot or discarded; each stays here until isUsing() turns false, when the
	 * render sweep drops it.
	 */
	protected ArrayList<EnergyElement>	mMovingArrowItems;
    /**
     * Scratch list that render fills while looping over the flight list and empties right after.
     */
    protected ArrayList<EnergyElement>  mRemoveLists;
	
	/**
	 * Arrow sitting on the string; when it is null, the next aiming frame asks
	 * generateEnergyElement for a new one.
	 */
	protected EnergyElement mCurrentArrow;
	/**
	 * Set on the first frame after a release; while true the string is drawn to the flying arrow
	 * and no new arrow is loaded until it passes the string's x.
	 */
	protected boolean		mIsWaitingForString 	= false;
	protected Paint         mLinePaint1;
	protected Paint         mStringPaint;
	protected Paint         mFingerDetectionCirclePaint; 
	
	/**
	 * Field initializers run after the superclass constructor returns, so mScale here is whatever
	 * it left; both string ends sit at x = 280 * mScale, one at y = 0 and the other at y = height.
	 */
	protected PointF        mStringPoint1           = new PointF(280 * mScale, 0);
    protected PointF        mStringPoint2;
	
	protected ShootPlaneGestureDetection	mGestureDetection;
	
	
	public WeaponPlaneController(ObjectControllerListener	objectControllerListener,
			  				  Context 				context,
			  				  World 				world, 
			  				  RenderScene			scene, 
			  				  int 					noOfSourceAtTheSameTime,
			  				  int 					totalAvailableSource,
			  				  int 					width, 
			  				  int 					height,
			  				  float 				scale,
			  				  int 					liftRate,
			  				  int 					liftRateRange,
			  				  long 					sufficientCompleteValue,
			  				  long					score,
			  				  RectF					borderFence,
			  				  MotionFactory 		motionFactory)
	{
		super(objectControllerListener,
			  context,
			  world,
			  scene,
			  noOfSourceAtTheSameTime,
			  totalAvailableSource,
			  width,
			  height,
			  scale,
			  liftRate,
			  liftRateRange,
			  sufficientCompleteValue,
			  score,
			  borderFence,
			  motionFactory);

        // Must be assigned before the detector is built below, or the detector would be handed
        // null for the second string end.
        mStringPoint2           = new PointF(280 * mScale, height);
		
		mGestureDetection = new ShootPlaneGestureDetection(this, scale, mStringPoint1, mStringPoint2);
		
		mMovingArrowItems = new ArrayList<EnergyElement>();
        mRemoveLists = new ArrayList<EnergyElement>();
		
		createObjects(world, context, noOfSourceAtTheSameTime, scale, width, height, motionFactory, score); 
		
		mStringPaint = new Paint();
        mStringPaint.setStyle(Paint.Style.STROKE);
        // This color literal has no alpha byte, so it is fully transparent until setAlpha(255)
        // makes the string opaque.
        mStringPaint.setColor(0x4C3202);
        mStringPaint.setAlpha(255);
        mStringPaint.setStrokeWidth(2);
        mStringPaint.setAntiAlias(true);            
	}
	
	protected void createObjects(World 			world, 
									Context 	context, 
									int 		noOfSourceAtTheSameTime, 
									float 		scale, 
									int 		width, 
									int 		height, 
									MotionFactory motionFactory,
									long		score)
	{
		RectF fence = new RectF(0, 0, width, height);

		for (int i = 0; i < noOfSourceAtTheSameTime; i++)
		{                        
			// One element per simultaneous source, each with its own motion from the factory,
			// confined to the full-screen fence.
			mMovingElements.add(new PlaneMovingElement(world, context, scale, width, height, motionFactory.create(this, fence, 1, mScale), this, 10, 10, -1, score));                
		}
		
		mLinePaint1 = new Paint();
		mLinePaint1.setStyle(Paint.Style.STROKE);
		mLinePaint1.setColor(0xffffff);
		mLinePaint1.setAlpha(180);
		mLinePaint1.setStrokeWidth(6);
		mLinePaint1.setAntiAlias(true);
		mLinePaint1.setStrokeJoin(Paint.Join.ROUND);
		
		mFingerDetectionCirclePaint = new Paint();
		mFingerDetectionCirclePaint.setStyle(Paint.Style.FILL);
		mFingerDetectionCirclePaint.setColor(0xffffff);
		mFingerDetectionCirclePaint.setAlpha(50);
		mFingerDetectionCirclePaint.setStrokeWidth(8);
		mFingerDetectionCirclePaint.setAntiAlias(true);
		
		// The bow shares the full-screen fence.
		mBowMotion               = new BowMotion(this, fence, 1, mScale);
        mBowObj                 = new BowMovingElement(world, mContext, mScale, width, height, mBowMotion);
        // Loads the first arrow so one is on the string before any gesture arrives.
        mCurrentArrow       = generateEnergyElement();
	}
	
	@Override
    protected void render(Canvas canvas, long dt, Paint paint)
    {			
		TouchPointInfo handPoint = mGestureDetection.getHandPoint();
		// Waiting to shoot is aiming; a shot and a failed shot both enter the release branch, but
		// only a shot fires the arrow and a failed one discards it.
		switch(mGestureDetection.getState())
        {
            case ShootPlaneGestureDetection.GESTURE_STATE_WAITING_SHOOT:                
                // The bow is centred on the string's midpoint; with the default ends that is (280
                // * mScale, height / 2).
                float centerPointX = (mStringPoint1.x + mStringPoint2.x) / 2;
                float centerPointY = (mStringPoint1.y + mStringPoint2.y) / 2;
                
                // Sizes the bow so its unscaled width matches the gesture length, e.g. a length of
                // 400 on a bow 200 wide gives scale 2.
                float scale = mGestureDetection.getLength() / mBowObj.getUnScaledWidth();                
                float rotate = mGestureDetection.getRotation();  
                
                // Direction 1 keeps the gesture rotation; any other value flips the bow by 180
                // degrees.
                if(mGestureDetection.mDirection == 1)
                    rotate += 0;
                else
                    rotate += 180;
                                
                mBowMotion.mPosX = centerPointX;
                mBowMotion.mPosY = centerPointY;
                mBowMotion.mRotation = rotate;
                mBowMotion.setScale(scale);
                
                // top of the bow after rotating it around the string's midpoint
                PointF newMidPoint = rotatePoint(centerPointX, centerPointY, (float)(rotate * Math.PI / 180), new PointF(centerPointX, centerPointY - mBowObj.getHeight()));    
                
                
                
                // With no valid finger the string is drawn straight, and the arrow is not added to
                // the scene this frame.
                if(handPoint.isValid() == false)
                {
                    canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mStringPoint2.x, mStringPoint2.y, mStringPaint);
                    break;
                }

                if(mCurrentArrow != null)
                {
                    // Aims the arrow from the finger toward the bow top; atan2 gives the screen
                    // angle in degrees and +90 makes straight up zero, e.g. a bow top directly
                    // above the finger gives atan2(-d, 0) = -90, so the angle is 0.
                    float arrowAngle = (float)(180/Math.PI * Math.atan2(newMidPoint.y - handPoint.Y, newMidPoint.x - handPoint.X)) + 90;
                    
                    PlaneMotion motion = (PlaneMotion)mCurrentArrow.mMotion;
                    
                    motion.mPosX = handPoint.X;
                    motion.mPosY = handPoint.Y;
                    motion.setScale(mScale);
                    // When pulled the right way, the string bends to the finger and the arrow aims
                    // at the bow top; otherwise the string stays straight and the arrow takes the
                    // bow's rotation.
                    if(mGestureDetection.isHandCorrectDirection() == true)
                    {
                        canvas.drawLine(mStringPoint1.x, mStringPoint1.y, handPoint.X, handPoint.Y, mStringPaint);
                        canvas.drawLine(mStringPoint2.x, mStringPoint2.y, handPoint.X, handPoint.Y, mStringPaint);
                        
                        motion.mRotation = arrowAngle;
                                               
                    }
                    else
                    {
                        canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mStringPoint2.x, mStringPoint2.y, mStringPaint);
                        
                        motion.mRotation = rotate;
                    }
                    
                    
                    mScene.addToScene(mCurrentArrow);                    
                } 
                else
                {                                                 
                    // No arrow was loaded, so fetch one now; it is positioned and shown from the
                    // next aiming frame.
                    mCurrentArrow = generateEnergyElement();
                    if(mGestureDetection.isHandCorrectDirection() == true)
                    {
                        canvas.drawLine(mStringPoint1.x, mStringPoint1.y, handPoint.X, handPoint.Y, mStringPaint);
                        canvas.drawLine(mStringPoint2.x, mStringPoint2.y, handPoint.X, handPoint.Y, mStringPaint);
                    }
                    else
                    {
                        canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mStringPoint2.x, mStringPoint2.y, mStringPaint);                      
                    }
                }
                break;
            case ShootPlaneGestureDetection.GESTURE_STATE_SHOOT:
            case ShootPlaneGestureDetection.GESTURE_STATE_SHOOT_FAILED:
                // Only the first frame after release fires or discards; later frames take the else
                // branch until the arrow clears the string.
                if(mIsWaitingForString == false)
                {
                    mIsWaitingForString = true;
                    if(mCurrentArrow != null)
                    {
                        if(mGestureDetection.getState() == ShootPlaneGestureDetection.GESTURE_STATE_SHOOT)
                        {
                            SoundEffectSingleton.getIntance(mContext).playShoot();
                            
                            PlaneMotion arrowMotion = ((PlaneMotion)mCurrentArrow.mMotion);
                            // Launches from the finger position; joining the flight list keeps the
                            // arrow drawn and collision-tested after mCurrentArrow moves on.
                            arrowMotion.shoot(0.2f, handPoint.X, handPoint.Y);
                            mMovingArrowItems.add(mCurrentArrow);
                            
                            onShootingSuccess();
                            
                            canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mCurrentArrow.mPosX, mCurrentArrow.mPosY, mStringPaint);
                            canvas.drawLine(mStringPoint2.x, mStringPoint2.y, mCurrentArrow.mPosX, mCurrentArrow.mPosY, mStringPaint); 
                            
                        }  
                        else 
                        {
                            // A failed release kills the arrow but still lists it, so the usual
                            // sweep removes it; the state is reset at once and a fresh arrow
                            // loaded, so no waiting frames follow.
                            mCurrentArrow.kill();

                            mMovingArrowItems.add(mCurrentArrow);
                            mIsWaitingForString = false;
                            mCurrentArrow = generateEnergyElement();                                    
                            mGestureDetection.relaseShootState();
                            
                            canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mStringPoint2.x, mStringPoint2.y, mStringPaint);
                        }                        
                    } 
                }
                else
                {                    
                    // Once the arrow's x reaches the string line, the string snaps back straight,
                    // a new arrow is loaded and the detector is released for the next pull; until
                    // then the string follows the arrow.
                    if(mCurrentArrow.mPosX >= mStringPoint1.x)
                    {
                        mIsWaitingForString = false;
                        mCurrentArrow = generateEnergyElement(); 
                        
                        mGestureDetection.relaseShootState();
                        
                        canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mStringPoint2.x, mStringPoint2.y, mStringPaint);
                    }
                    else
                    {     
                        canvas.drawLine(mStringPoint1.x, mStringPoint1.y, mCurrentArrow.mPosX, mCurrentArrow.mPosY, mStringPaint);
                        canvas.drawLine(mStringPoint2.x, mStringPoint2.y, mCurrentArrow.mPosX, mCurrentArrow.mPosY, mStringPaint);
                        
                        
                    }
                }
                break;
        }		
		
        // Every in-use arrow is drawn and, while alive, checked against each child controller;
        // arrows no longer in use are collected for removal.
        for(EnergyElement item : mMovingArrowItems)
        {
            if(item.isUsing())
            {
                mScene.addToScene(item);
                if(item.isLife() == true)
                {
                    for(ObjectController child: mChilds)
                    {
                        child.collisionDetection(item, dt);
                    }
                }
            }
            else
            {               
                mRemoveLists.add(item);
            }           
        }
        
        // Removal waits until after the loop because removing inside the for-each over
        // mMovingArrowItems would throw ConcurrentModificationException.
        if(mRemoveLists.size() > 0)
        {
            for(EnergyElement item: mRemoveLists)
            {
                mMovingArrowItems.remove(item);
            }
            
            mRemoveLists.clear();
        }
	}

	@Override
	public void onTouch(int pointerId, float x, float y) 
	{
		// Touch input is only forwarded here; render acts on the detector's resulting state.
		mGestureDetection.onTouch(pointerId, x, y);
	}
	
	@Override
	public void onUnTouch(int pointerId)
	{
		mGestureDetection.onUnTouch(pointerId);
	}

	@Override
	public void onTouchMove(int pointerId, float x, float y) 
	{
		mGestureDetection.onTouchMove(pointerId, x, y);
	}
	
	@Override
    public void onGestureDetection(GestureDetection object, int state)
    {
        
    }

    @Override
    public void onDeadEnd(EnergyElement caller)
    {
        // Each dead-end element lowers the count; at zero or below the listener gets game over,
        // and every later call while still at or below zero reports it again.
        mObjectCount --;
		if(mObjectCount <= 0)
		{
		    mObjectControllerListener.onGameOver(this);
		}
    }

    @Override
    public void onOutBound(MovingElement caller)
    {
        // Callers are matched by identity against the flight list only; any other out-of-bound
        // caller is ignored.
        for(EnergyElement arrow : mMovingArrowItems)
        {
            if(caller == arrow)
            {
                arrow.kill();
                break;
            }
        } 
    }
    
    /**
     * Called right after a successful shot joins the flight list; empty here so subclasses can
     * override it.
     */
    protected void onShootingSuccess()
    {
        
    }
    
    protected void onShootingFailed()
    {
        
    }
}
