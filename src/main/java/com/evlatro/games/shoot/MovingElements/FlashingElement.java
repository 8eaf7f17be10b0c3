/*
 * Draws a full-screen white flash that fades in, holds at full strength and fades out, then waits
 * idle before the next sequence. An optional foreground bitmap is drawn on top along the bottom of
 * the render area. renderStart advances a small state machine by each frame's dt, sets the flash
 * paint's alpha, and then draws the rectangle and the foreground. The timers mStartDt and
 * mFlashingAlphaDt are shared between states and reset on each transition. Leaving the idle state
 * plays thunder through the sound singleton, and renderEnd draws nothing.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;

import java.util.Random;

public class FlashingElement extends StaticElement {
	
	/**
	 * Phases of the flash cycle: idle, fade in, hold at full alpha, and fade out.
	 */
	protected static final int STATE_NONE = 0;
	protected static final int STATE_FLASHING_FADE_IN = 1;
	protected static final int STATE_FLASHING_HOLD = 2;
	protected static final int STATE_FLASHING_FADE_OUT = 3;
	
	protected Random mRand;
	
	/**
	 * Phase lengths in the same units as dt; mStartPeriod is the idle wait before a sequence
	 * begins.
	 */
	protected long mStartPeriod = 1000L;
	protected long mFadeInPeriod = 100L;
	protected long mHoldPeriod = 2000L;
	protected long mFadeOutPeriod = 500L;
	protected long mStartDt;
	protected int mState;

	
	protected Paint mFlashingPaint;
	protected long mFlashingAlphaDt;
	protected long mFlashingTimes;
	
	protected int mFlashingCount;
	
	private Bitmap mBitmapForeground;	
	private Rect mFgOrgRect;
	private Rect mFgDestRect = new Rect();

	
	private SoundEffectSingleton mSoundEffectSingleton;
	
	public FlashingElement(World world, Context context, float scale, int renderWidth,
			int renderHeight, String foregroundFilename) {
		super(world, context, scale, renderWidth, renderHeight);
		
		mRand = new Random();
		mFlashingPaint = new Paint();
		mFlashingPaint.setStyle(Paint.Style.FILL);
		// The RGB is white and only the alpha changes later, so the flash is always white at
		// whatever alpha the current phase sets.
		mFlashingPaint.setColor(0x00FFFFFF);		
		mFlashingPaint.setAlpha(0);
		
		mStartDt = 0;
		mState = STATE_NONE;
		
		if (foregroundFilename != null) {
			mBitmapForeground = getBitmapFromAsset(context,foregroundFilename);
			mFgOrgRect = new Rect(0, 0, mBitmapForeground.getWidth(), mBitmapForeground.getHeight());
			// Fits the foreground's width to the render width, for example 480 px wide on a 960 px
			// render gives 2.0; renderStart uses this to scale its height.
			mScale = (float)renderWidth/mBitmapForeground.getWidth();
		}	
		
		mSoundEffectSingleton = SoundEffectSingleton.getIntance(context);
	}

	@Override
	public void renderStart(Canvas canvas, long dt, Paint colorFilterPaint) {		
		
		switch(mState){
			case STATE_FLASHING_FADE_IN:
				if (mFlashingAlphaDt < mFadeInPeriod) {
					// Alpha ramps linearly, so 50 of a 100 fade-in gives 255*0.5 = 127.5, cast to
					// 127.
					mFlashingPaint.setAlpha((int)(255.0F*mFlashingAlphaDt/mFadeInPeriod));
				} else {
					mFlashingPaint.setAlpha(0xFF);
					// Entering the hold resets both timers, so the hold measures its own time from
					// 0.
					mState = STATE_FLASHING_HOLD;
					mFlashingAlphaDt = 0;
					mStartDt = 0;
				}
				// The time is added after the check, so each frame's alpha reflects time up to the
				// previous frame.
				mFlashingAlphaDt += dt;
				break;
			case STATE_FLASHING_HOLD:
				mStartDt += dt;
				// The hold ends once its time passes mHoldPeriod, and alpha stays at 255 meanwhile;
				// the fade-out then counts its own time from 0.
				if (mStartDt > mHoldPeriod) {
					mState = STATE_FLASHING_FADE_OUT;
					mFlashingAlphaDt = 0;
				}
				break;
			case STATE_FLASHING_FADE_OUT:
				if (mFlashingAlphaDt < mFadeOutPeriod) {
					// Inverse ramp, so 250 of a 500 fade-out gives 255 - 127 = 128.
					mFlashingPaint.setAlpha(255 - (int)(255.0F*mFlashingAlphaDt/mFadeOutPeriod));
				} else {
					mFlashingPaint.setAlpha(0);	
					mFlashingAlphaDt = 0;
					mState = (++mFlashingCount >= mFlashingTimes) ? STATE_NONE : STATE_FLASHING_FADE_IN;
					if (mFlashingCount++ >= mFlashingTimes) {
						mState = STATE_NONE;
						mStartPeriod = 3000 + mRand.nextInt(3000);
						mStartDt = 0;
					} else {
						mState = STATE_FLASHING_FADE_IN;
					}
				}
				mFlashingAlphaDt += dt;
				break;
			case STATE_NONE:
				mStartDt += dt;
				if (mStartDt > mStartPeriod) {
					mState =STATE_FLASHING_FADE_IN;
					mFlashingCount = 0;
					// Starting the fade timer at dt instead of 0 counts the current frame toward
					// the fade-in.
					mFlashingAlphaDt = dt;
					mFlashingTimes = 3 + mRand.nextInt(4);
					mFlashingTimes = 1;
					mSoundEffectSingleton.playThunder();
				}
				break;
			default:
				break;
		}
		
		// The rectangle is drawn every frame, even when idle, when its alpha is 0.
		canvas.drawRect(0,0,mRenderWidth, mRenderHeight, mFlashingPaint);

		if (mBitmapForeground != null) {
			mFgDestRect.left = 0;
			// Places the scaled foreground so that its bottom edge meets the render bottom, for
			// example a 200 px image at scale 2.0 on a 1080 px render gives top = 680.
			mFgDestRect.top = mRenderHeight - (int)(mBitmapForeground.getHeight()*mScale);
			mFgDestRect.right = mRenderWidth;
			mFgDestRect.bottom = mRenderHeight;
			canvas.drawBitmap(mBitmapForeground, mFgOrgRect, mFgDestRect, colorFilterPaint);
		}		
	}

	@Override
	public int getWidth() {
		return mRenderWidth;
	}

	@Override
	public int getHeight() {
		return mRenderHeight;
	}

	@Override
	public void renderEnd(Canvas canvas, long dt, Paint colorFilterPaint) {
		
	}
}
