/*
 * Starts pooled energy elements on a randomized timer, draws them through a subclass hook, and
 * passes frames, touches and completion checks down a tree of child controllers. Each frame, run
 * may start one pooled element, then calls render, then runs every child. Two counters, the
 * spawned total and the alive count, are kept by spawns and death callbacks. Together they give
 * the remaining count reported to the listener and tested by isSufficientComplete. Subclasses fill
 * mMovingElements and supply render and the touch hooks.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.EnergyElementEventListener;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;
import com.evlatro.games.shoot.motions.MotionListener;

import java.util.ArrayList;
import java.util.Random;

public abstract class ObjectController implements EnergyElementEventListener,MotionListener {
	/**
	 * Number of elements started since construction or the last reset; generateEnergyElement stops
	 * at mTotalAvailableSource.
	 */
	protected int mTotalSourceCount;
	protected float mScale;
	public Boolean mIsDrawRegion=false;
	protected int mWidth,mHeight;
	protected Random mRand;
	protected Context mContext;
	protected int mTotalAvailableSource;
	protected  int mNoOfSourceAtTheSameTime;
	protected  int mLiftRate;
	protected  int mLiftRateCount;
	protected  int mLiftRateRange;
	protected  int mLiftTime;
	/**
	 * Shared by every controller and created by the first constructor call; it outlines mRegion in
	 * red when mIsDrawRegion is set.
	 */
	protected static Paint mBoundingPaint=null;
	protected RectF mRegion;
	protected ArrayList<EnergyElement> mMovingElements=null;
	public ArrayList<ObjectController> mChilds=new ArrayList<ObjectController>();
	protected RenderScene mScene;
	protected ObjectControllerListener mObjectControllerListener;
	/**
	 * Elements that currently overlap the source given to collisionDetection, so each contact
	 * charges energy once rather than on every frame.
	 */
	protected ArrayList<MovingElement> mHitedObjects=new ArrayList<MovingElement>();
	public long mScore;
	protected long mSufficientCompleteValue;
	protected World mWorld;
	/**
	 * When true, the spawn timer pauses while the alive count is at its cap, so the next delay
	 * starts counting once a slot frees. When false, it keeps running and a spawn can follow a
	 * death on the very next frame.
	 */
	public boolean mIsLiftCountFromDie=true;
	/**
	 * Elements alive now: raised on each successful spawn and lowered in onDeadEnd.
	 */
	protected int mObjectCount;
	
	public ObjectController(ObjectControllerListener ml,Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int w, int h,
			float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory) {
		mRand=new Random();
		mObjectCount=0;
		mLiftRateCount=0;
		mWorld=world;
		mScore=score;
		mSufficientCompleteValue=sufficientCompleteValue;
		mObjectControllerListener=ml;
		mContext=context;
		mScene=scene;
		mNoOfSourceAtTheSameTime=noOfSourceAtTheSameTime;
		mTotalAvailableSource=totalAvailableSource;
		
		mWidth=w;
		mHeight=h;
		mScale=scale;
		mLiftRate=liftRate;
		mLiftRateRange=liftRateRange;
		mRegion=region;
		
		if(mBoundingPaint==null){
			mBoundingPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
	        mBoundingPaint.setColor(Color.RED);
	        mBoundingPaint.setStyle(Style.STROKE);
		}
		mLiftTime=0;
		
		mMovingElements=new ArrayList<EnergyElement>();
		
	}
	public long getSufficientCompleteValue(){
		return mSufficientCompleteValue;
	}
	public void addChild(ObjectController child){
		mChilds.add(child);
	}
	/**
	 * Zeroes only the spawned total, so up to mTotalAvailableSource more elements can start; the
	 * alive count and spawn timer keep their values.
	 */
	public void reset(){

		mTotalSourceCount=0;
		
	}	
	/**
	 * Rotates pos by theta radians about the center, writing into pos itself and returning that
	 * same object; with screen y pointing down, a positive theta turns clockwise on screen.
	 */
	protected PointF rotatePoint(float centerX, float centerY, float theta, PointF pos) {
		 
		float s = (float)Math.sin(theta);
	    float c = (float)Math.cos(theta);
	    
	    pos.x -= centerX;
	    pos.y -= centerY;
	    
	    // rotate point
	    float xnew = pos.x * c - pos.y * s;
	    float ynew = pos.x * s + pos.y * c;
	    
	    pos.x = xnew + centerX;
	    pos.y = ynew + centerY;
	    
	    return pos;
	}

	/**
	 * Takes the first pooled element not in use and starts it. Returns null, leaving both counters
	 * unchanged, when the total cap is reached or every pooled element is busy.
	 */
	protected EnergyElement generateEnergyElement(){
		if(mTotalSourceCount<mTotalAvailableSource){
			for (EnergyElement energyElement : mMovingElements) {
				if(!energyElement.isUsing()){
					energyElement.startLife();					
					mObjectCount++;
					mTotalSourceCount++;
					return energyElement;
				}
			}
		}
		return null;
	}
	public void run(Canvas canvas,long dt,Paint paint) {
			// nextInt needs a positive bound, so a range of 0 or less turns spawning off entirely.
			if (mLiftRateRange>0){
				if(mObjectCount<mNoOfSourceAtTheSameTime){
					mLiftRateCount+=dt;
					// Example: liftRate 1000 and range 500 give a next delay of 1000 to 1499.
					// mLiftTime starts at 0, so the first spawn comes on the first frame with dt
					// above zero. The timer resets even when no element was free.
					if(mLiftRateCount>mLiftTime){
						generateEnergyElement();
						mLiftRateCount=0;
						mLiftTime=mRand.nextInt(mLiftRateRange)+mLiftRate;
					}
				}else{
					// keep counting while full unless counting restarts from a death
					if(!mIsLiftCountFromDie)
						mLiftRateCount+=dt;
				}
			}
			render(canvas,dt,paint);
			for (ObjectController objectController : mChilds) {
				objectController.run(canvas,dt,paint);
			}
			// Drawn after the children, so the outline sits on top of them.
			if(mIsDrawRegion)
				canvas.drawRect(mRegion, mBoundingPaint);			
	}
	
	protected abstract void render(Canvas canvas,long dt,Paint paint);
	@Override
	public void onDeadStart(EnergyElement caller) {
		mObjectControllerListener.onDeadStart(caller);
	}
	@Override
	public void onDeadEnd(EnergyElement caller) {
		mObjectCount--;
		if(mObjectControllerListener!=null){
			// Sends unspawned plus alive; for example, 10 available, 7 spawned and 2 alive gives
			// 5.
			mObjectControllerListener.onUpdateSource(this,(mTotalAvailableSource-mTotalSourceCount)+mObjectCount);
		}
	}
	public boolean isSufficientComplete(){
		// a value of -1 skips the remaining-source check
		if(mSufficientCompleteValue!=-1){
			// Uses the same remaining count as onDeadEnd: with 5 remaining, a threshold of 5
			// passes and 4 fails. Every child must then pass too, recursively.
			if(mTotalAvailableSource-mTotalSourceCount+mObjectCount>mSufficientCompleteValue){
				return false;
			}
		}
		for (ObjectController child : mChilds) {
			if(!child.isSufficientComplete()){
				return false;
			}
		}
		return true;
	}
	/**
	 * Grows the size by one from 1 and returns the first size whose measured width is at least
	 * maxWidth, so the text can slightly exceed it.
	 */
	protected int determineMaxTextSize(String str, float maxWidth)
	{
	    int size = 0;        
	    Paint paint = new Paint();
	    do{
	            size++;                 
	            paint.setTextSize(size);
	    }while(paint.measureText(str)<maxWidth);

	    return size;
	}
	protected void drawCenterText(Canvas canvas,float y, String text, Paint paint)
	{
	   
	    // Centers across mWidth only while the paint's text alignment is LEFT; y is the text
	    // baseline.
	    float x = (mWidth - paint.measureText(text)) / 2; 
	    canvas.drawText(text,x,y, paint);
	}
	protected abstract void onTouch(int pointerId,float x,float y); 
	protected abstract void onUnTouch(int pointerId); 
	protected abstract void onTouchMove(int pointerId,float x,float y); 
	/**
	 * touch, unTouch and touchMove each handle this controller first, then recurse into children
	 * depth first.
	 */
	public void touch(int pointerId,float x,float y){
		this.onTouch(pointerId, x, y);
		for (ObjectController child : mChilds) {
			child.touch(pointerId, x, y);
		}
	}
	public void unTouch(int pointerId){
		this.onUnTouch(pointerId);
		for (ObjectController child : mChilds) {
			child.unTouch(pointerId);
		}
	}
	public void touchMove(int pointerId,float x,float y){
		this.onTouchMove(pointerId, x, y);
		for (ObjectController child : mChilds) {
			child.touchMove(pointerId, x, y);
		}
	}
	/**
	 * For each live element overlapping the source region, charges elementSrc and calls attack
	 * only on the first frame of contact. Elements that stop overlapping or die leave
	 * mHitedObjects, so a later contact counts again.
	 */
	public void collisionDetection(EnergyElement elementSrc,long dt){
		Region regionCircle=elementSrc.getBoundingRegion();
		for (EnergyElement element : mMovingElements) {
			if(element.isLife()){									
				if(element.isHit(regionCircle)){
					if(!mHitedObjects.contains(element)){
						mHitedObjects.add(element);
						elementSrc.useEnergy(element, dt);
						
						element.attack();
						
					}
				}else{
					if(mHitedObjects.contains(element)){
						mHitedObjects.remove(element);
					}						
				}
			}else{
				if(mHitedObjects.contains(element)){
					mHitedObjects.remove(element);					
				}
			}
		}		
	}
	
}
