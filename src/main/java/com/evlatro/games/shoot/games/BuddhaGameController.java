/*
 * Drives the mission and level-won screens and builds the certificate image used for sharing. The
 * constructor scales certificates.jpg once into mCertOrgBmp and sets up the paints.
 * drawMissionScreen adds up frame time until play starts. drawGameLevelWinScreen runs a state
 * machine that computes time and hit stats, fades the certificate in, asks the listener for the
 * share dialog and then keeps drawing the certificate. getShareToFacebookImage reuses the stats
 * stored by that state machine, so it depends on win state 0 having run first.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.evlatro.games.BigHeadBuddha.R;
import com.evlatro.games.shoot.games.objectControllers.ObjectController;

public class BuddhaGameController extends GameController {
	protected Bitmap mCertBmp = null;
	protected Bitmap mCertOrgBmp =  null;
	
	protected Paint mCertPaint;
	protected Paint mCertPaint_Render;
	protected String mTimerStr;
	protected int mPercentage;	
	
	protected Paint mFadeInPaint;
	
	public BuddhaGameController(GameControllerListener listener,
			Context context, 
			int renderWidth, int renderHeight,
			float scale, HeaderUIController headerUIController) {
		
		super(listener, context,
				renderWidth, renderHeight,
				scale, headerUIController);
		
		// The asset is scaled once into mCertOrgBmp and then recycled, so later draws copy the
		// pixels without scaling them again each frame.
		Bitmap certOrgBmp = getBitmapFromAsset(mContext, "certificates.jpg");
		
		mCertOrgBmp = Bitmap.createBitmap(
				(int)(certOrgBmp.getWidth() * scale), 
				(int)(certOrgBmp.getHeight()* scale),
				Bitmap.Config.ARGB_8888); 
		Canvas c = new Canvas(mCertOrgBmp);		
		c.drawBitmap(certOrgBmp,
				new Rect(0, 0, certOrgBmp.getWidth(), certOrgBmp.getHeight()),
				new Rect(0, 0, mCertOrgBmp.getWidth(), mCertOrgBmp.getHeight()), null);
		certOrgBmp.recycle();		
		
        mCertPaint = new Paint();
        mCertPaint.setColor(0xFFA4ABAA);
        mCertPaint.setStrokeWidth(3.0f);
    	int fontsize = determineMaxTextSize(30, "8", 31);
        mCertPaint.setTextSize(fontsize);		
        
        mCertPaint_Render = new Paint();
        mCertPaint_Render.setColor(0xFFA4ABAA);
        mCertPaint_Render.setStrokeWidth(3.0f);
    	// mCertPaint_Render is sized from 31*mScale to match the scaled certificate it writes on.
    	fontsize = determineMaxTextSize(10, "8", (int)(31*mScale));
        mCertPaint_Render.setTextSize(fontsize);		
		
        mFadeInPaint = new Paint();
        // Starts fully transparent; the win screen raises this alpha to fade in the certificate
        // drawn with it.
        mFadeInPaint.setColor(0x00FFFFFF);
        mFadeInPaint.setAlpha(0);
	}
	
		
	/** Create and set up the text paints. */
	@Override
	protected void createTitleTextPaint(float scale) {
	
    	// Sizes are in unscaled units and are multiplied by scale before being passed on; the
    	// outline paint copies the title's size so its strokes trace the same glyphs.
    	float titleTextSize = 40;
    	float textSize = 35;
    	
        mTitleTextPaint = new Paint();
        mTitleTextPaint.setColor(0xFFFFFFFF);
        mTitleTextPaint.setTextSize(determineMaxTextSize("O",  titleTextSize * scale));
        
        
        mTitleTextOutlinePaint = new Paint();
        mTitleTextOutlinePaint.setColor(0xFF000000);
        mTitleTextOutlinePaint.setTextSize(mTitleTextPaint.getTextSize());
        mTitleTextOutlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTextOutlinePaint.setStyle(Paint.Style.STROKE);
        mTitleTextOutlinePaint.setStrokeWidth(2.0f); 
        
        mTextPaint = new Paint();
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(determineMaxTextSize("O", textSize * scale));        
	}
	
	@Override
	protected void drawMissionScreen(Canvas canvas, long dt) {        
		
		// mDt collects frame deltas in milliseconds. Resetting it lets the next timed stage start
		// from zero, and the mission text is still drawn on the frame where the switch happens.
		mDt += dt;
    	// After 10 seconds the mission screen gives way to play.
    	if (mDt > 10000) {
    		mState = GAME_STATE_PLAYING;
    		mDt = 0;
    	}

		// Each line is centred horizontally by measuring its width, and its baseline sits at a
		// fixed unscaled height times mScale.
		String title_text = mContext.getResources().getString(R.string.mission_1);		
		canvas.drawText(title_text,
				(mRenderWidth - mTitleTextPaint.measureText(title_text))/2,
				400 * mScale,
				mTitleTextPaint);		  
		
		title_text = mContext.getResources().getString(R.string.mission_2);		
		canvas.drawText(title_text,
				(mRenderWidth - mTextPaint.measureText(title_text))/2,
				600 * mScale,
				mTextPaint);
	}	
	
	@Override
	protected void winLevelHandle() {
		super.winLevelHandle();			
		// Putting the state machine back to 0 makes the next win recompute the stats and fade in
		// again.
		mWinScreenState = 0;
	}
	
	@Override
	public Bitmap getShareToFacebookImage() {
		// The previous certificate is recycled before it is replaced, so a bitmap returned by an
		// earlier call must not be used after this call.
		if (mCertBmp != null) mCertBmp.recycle();
		mCertBmp = Bitmap.createBitmap(
				mCertOrgBmp.getWidth(), mCertOrgBmp.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mCertBmp);
		c.drawBitmap(mCertOrgBmp, 0, 0, null);

		// The text positions are unscaled certificate pixels times mScale, matching the
		// certificate scaled in the constructor.
		c.drawText(mTimerStr, 567*mScale ,551*mScale , mCertPaint_Render);
		c.drawText("" + mUserInfoSingleton.mFireCount, 567*mScale ,608*mScale , mCertPaint_Render);
		c.drawText( mPercentage + "%", 567*mScale ,665*mScale , mCertPaint_Render);
		
		return mCertBmp;		
	}

	/**
	 * Step of the win-screen state machine: 0 computes stats, 1 fades in and waits, 2 keeps
	 * showing the certificate.
	 */
	protected int mWinScreenState;
	/**
	 * Fade progress in alpha units; it climbs past 255 so that the extra range serves as a delay
	 * in state 1.
	 */
	protected float mFadeInValue;
   
	@Override
	protected void drawGameLevelWinScreen(Canvas canvas, long dt) {
		
		//Draw background animation/transition
		mBgAnimatedScene.render(canvas, 0, null);		

    	// The object controllers and mScene get 0 as their time argument, as mBgAnimatedScene does
    	// above.
    	for (ObjectController objController:mObjectControllers) {
    		objController.run(canvas, 0, null);
    	}		

		mScene.render(canvas, 0, mGrayColorFilterPaint);
		
		if (mTopLevelImage != null) {
	    	   canvas.drawBitmap(mTopLevelImage, 0, 0, null);		
		}
		
		// The states fall through: compute stats, fade in, then keep drawing the certificate
		switch(mWinScreenState) {
		case 0:
			// Whole seconds since the start time, split into minutes and remaining seconds; 125 s
			// gives 02:05. Minutes are not capped, so 100 minutes prints as 100.
			long diff = (System.currentTimeMillis() - mUserInfoSingleton.mStartTime)/1000;
			int min = (int) (diff / 60);
			int sec = (int) (diff - min*60);
			
			mTimerStr = new StringBuilder()
					.append(String.format("%02d", min))
					.append(":")
					.append(String.format("%02d", sec)).toString();
			// Share of shots not counted as out of bounds, truncated: 20 shots with 3 out gives
			// 17/20*100 = 85. With zero shots, 0f/0f is NaN, and the int cast turns it into 0.
			mPercentage = (int)(((float)(mUserInfoSingleton.mFireCount
					- mUserInfoSingleton.mFireOutBoundCount) / (float)mUserInfoSingleton.mFireCount) * 100);				
			
			mFadeInValue = 0;
			mWinScreenState ++;			
		case 1:				
			// Alpha rises by 255 every 2000 ms, so the certificate is opaque after 2 s. The dialog
			// fires once the value passes 430, after about 3.4 s.
			mFadeInValue += 255 * dt / 2000f;
			if (mFadeInValue > (255+175)) {
				//Show screen to share to FB
				mGameControllerListener.showShareFbDialog();
				// Clamping to 255 and moving to state 2 keep the dialog request from repeating on
				// later frames.
				mFadeInValue = 255;
				mWinScreenState++;
			}
		case 2:		
			//To wait for sharing finishes				
				this.mFadeInPaint.setAlpha((int) (mFadeInValue < 255 ? mFadeInValue : 255));
				this.mCertPaint_Render.setAlpha((int) (mFadeInValue < 255 ? mFadeInValue : 255));				
				
				float w = mCertOrgBmp.getWidth();
				float h = mCertOrgBmp.getHeight();
				
				// The certificate is centred in the render area; the text offsets add x and y so
				// the numbers land on it wherever it sits.
				float x = (this.mRenderWidth - w)/2;
				float y = (this.mRenderHeight - h)/2;
				
				canvas.drawBitmap(mCertOrgBmp, 
						new Rect(0, 0,mCertOrgBmp.getWidth(), mCertOrgBmp.getHeight()),
						new Rect((int)x, (int)y,(int)(x+w), (int)(y+h)), 
						mFadeInPaint);				
				canvas.drawText(mTimerStr, 
						567*mScale+ x , 551*mScale + y, mCertPaint_Render);
				canvas.drawText("" + mUserInfoSingleton.mFireCount, 567*mScale+ x, 608*mScale+ y, mCertPaint_Render);
				canvas.drawText( mPercentage + "%", 567*mScale+ x, 665*mScale+ y, mCertPaint_Render);                
            break;
		}
	}		
}
