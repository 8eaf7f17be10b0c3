/*
 * Draws a zombie from animated sprites in three phases: a grow-in at start, a living animation,
 * and an under-attack view that adds an energy bar and a hit effect. mAnimatedSprite holds the
 * sprite in use. onStartAttack switches it to the under-attack sprite when one was given, and
 * onEndAttack switches it back, so when that sprite is null the normal one is kept throughout.
 * Width, height and the bounding oval follow mCurrentScale, so they grow during the start phase.
 * Sounds play on attack and on death.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.libs.EnergyBar;
import com.evlatro.games.shoot.motions.Motion;

import java.util.Random;

public class ZombieElement extends EnergyElement {
	protected AnimatedSprite mNormalAnimatedSprite;
	protected AnimatedSprite mUnderAttackAnimatedSprite;
	protected AnimatedSprite mAnimatedSprite;
	protected AnimatedSprite mHitAnimatedSprite;
	protected EnergyBar mEnergyBar;
	protected float mCurrentScale;
	protected long mStartLiftDt;
	protected int mOrgAlpha;
	protected Paint mStartLiftPaint = null;
	protected Random mRand = new Random();

	public ZombieElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion
										, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score
										, AnimatedSprite normalAnimatedSprite, AnimatedSprite underAttackAnimatedSprite) {		
		super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
		// The sprites are placed at the element's position truncated to int. The under-attack
		// sprite may be null, since ZombieElementFactory passes null.
		mCurrentScale = scale;
		mNormalAnimatedSprite = normalAnimatedSprite;
		mUnderAttackAnimatedSprite = underAttackAnimatedSprite;
		mNormalAnimatedSprite.mPosX = (int)mPosX;
		mNormalAnimatedSprite.mPosY = (int)mPosY;
		if (mUnderAttackAnimatedSprite != null) {
			mUnderAttackAnimatedSprite.mPosX = (int)mPosX;
			mUnderAttackAnimatedSprite.mPosY = (int)mPosY;
		}
		mAnimatedSprite = mNormalAnimatedSprite;
		
		// Each zombie decodes its own hit-effect bitmap.
		mHitAnimatedSprite = new AnimatedSprite(getBitmapFromAsset(context, "hit_effect.png"), (int)mPosX, (int)mPosY, mScale, 80, 5, true, false, null);
		mEnergyBar = new EnergyBar(0, 0, 26, 5, 100, 100);
		
		mStartLiftPaint = new Paint();
		mStartLiftPaint.setAlpha(255);		
	}
	@Override
	protected void onStartLife() {
		// Setting the elapsed time to zero restarts the grow-in of drawStartLifeAnimation at scale
		// 0.
		mStartLiftDt = 0;
		if (mMotion != null) {
			mMotion.start(this);
			mMotion.updateMotion(this, 1); 
		}
	}
	@Override
	protected void onStartAttack() {
		SoundEffectSingleton.getIntance(mContext).playBalloonPop();			
		
		mHitAnimatedSprite.reset();
		mHitAnimatedSprite.play();

		if (mUnderAttackAnimatedSprite != null) {
			mUnderAttackAnimatedSprite.reset();
			mUnderAttackAnimatedSprite.play();				
			mAnimatedSprite = mUnderAttackAnimatedSprite;
		}				
	}
	@Override
	protected void onEndAttack() {
		mAnimatedSprite = mNormalAnimatedSprite;
	}
	@Override
	protected void _reset() {
	}
	
	@Override
	protected boolean drawStartLifeAnimation(Canvas canvas, long frameTime, Paint pnt) {
		mAnimatedSprite.pause();
		mAnimatedSprite.reset();

		// Grow the sprite from nothing up to its full scale during the first second of life
		mCurrentScale = mStartLiftDt * mAnimatedSprite.mScale / 1000f;
		// The sprite's own mScale drives the growth. With a scale of 2, the growing scale is 0.5
		// after 250 ms and 2 at 1000 ms. Each frame returns false until the scale exceeds mScale;
		// it is then clamped, the full living frame is drawn and true is returned.
		if (mCurrentScale > mScale) {
			mCurrentScale = mScale;
			drawLifingAnimation(canvas, frameTime, pnt);
			return true;
		}
		Bitmap bitmapTo = mAnimatedSprite.getDrawBitmap(frameTime);
		Matrix matrix = new Matrix();
		// The vertical term shifts the frame by half the gap between the sprite's reported height
		// and its height at the current scale.
		matrix.postTranslate(-bitmapTo.getWidth()/2, -bitmapTo.getHeight()/2
				+ (mAnimatedSprite.getHeight() - mAnimatedSprite.getUnScaledHeight()*mCurrentScale)/2);
		matrix.postRotate(mRotation);		
		matrix.postScale(mCurrentScale, mCurrentScale);
		matrix.postTranslate(mPosX, mPosY);		
		canvas.drawBitmap(bitmapTo, matrix, pnt);		
		// recycle frees the frame bitmap's pixels once it is drawn, so it must not be drawn again.
		bitmapTo.recycle();
		
		// The /1000f above treats this accumulated frameTime as milliseconds.
		mStartLiftDt += frameTime;
		return false;		
	}

	@Override
	public int getWidth() {
		return (int)(mAnimatedSprite.getUnScaledWidth()*mCurrentScale);
	}

	@Override
	public int getHeight() {
		return (int)(mAnimatedSprite.getUnScaledHeight()*mCurrentScale);
	}
	@Override
	public int getUnScaledWidth() {
		return mAnimatedSprite.getUnScaledWidth();
	}
	@Override
	public int getUnScaledHeight() {
		return mAnimatedSprite.getUnScaledHeight();
	}
	@Override
	protected void setup(Context context, float scale) {
	}
	
	@Override
	protected boolean drawLifingAnimation(Canvas canvas, long frameTime, Paint pnt) {
		// The frame is drawn at the full mScale. mCurrentScale, still used in the offset, equals
		// it once the grow-in has been clamped.
		mAnimatedSprite.play();
		Bitmap bitmapTo = mAnimatedSprite.getDrawBitmap(frameTime);
		Matrix matrix = new Matrix();
		matrix.postTranslate(-bitmapTo.getWidth()/2, -bitmapTo.getHeight()/2
				+ (mAnimatedSprite.getHeight() - mAnimatedSprite.getUnScaledHeight()*mCurrentScale)/2);
		matrix.postRotate(mRotation);		
		matrix.postScale(mScale, mScale);
		matrix.postTranslate(mPosX, mPosY);		
		canvas.drawBitmap(bitmapTo, matrix, pnt);		
		bitmapTo.recycle();
		
		mStartLiftDt += frameTime;
		return true;
	}
	
	@Override
	protected boolean drawUnderAttackAnimation(Canvas canvas, long frameTime, Paint pnt) {
		drawLifingAnimation(canvas, frameTime, pnt);

		// The bar is centred horizontally on the zombie and sits 20 px above its top. At (300,400)
		// with a height of 60, its y is 400-30-20 = 350. Energy values are truncated to int.
		mEnergyBar.mX = (int)mPosX - mEnergyBar.mWidth /2;
		mEnergyBar.mY = (int)mPosY - getHeight()/2 -20;
		mEnergyBar.mMaxPower = (int)mMaxEnergy;
		mEnergyBar.mEneryLevel = (int)mEnergy;
		mEnergyBar.render(canvas);
		
		// The hit effect is drawn over the zombie. Returning its isEndOfFrame ties the end of this
		// view to that effect, which onStartAttack restarts on each hit.
		mHitAnimatedSprite.play();
		Bitmap bitmapTo = mHitAnimatedSprite.getDrawBitmap(frameTime);
		Matrix matrix = new Matrix();
		matrix.postTranslate(-bitmapTo.getWidth()/2, -bitmapTo.getHeight()/2
				+ (mHitAnimatedSprite.getHeight() - mHitAnimatedSprite.getUnScaledHeight()*mCurrentScale)/2);
		matrix.postRotate(mRotation);		
		matrix.postScale(mScale, mScale);
		matrix.postTranslate(mPosX, mPosY);		
		canvas.drawBitmap(bitmapTo, matrix, pnt);		
		bitmapTo.recycle();
		
		return mHitAnimatedSprite.isEndOfFrame();
	}
	@Override
	protected void onDead() {
		SoundEffectSingleton.getIntance(mContext).playDie();
	}
	
	@Override
	protected boolean drawDeadAnimation(Canvas canvas, long frameTime, Paint pnt) {		
		// Whichever sprite was current at death is played, with the position copied into its own
		// fields and drawn through its own draw method. The result is that sprite's isEndOfFrame.
		mAnimatedSprite.play();
		mAnimatedSprite.mPosX = (int)mPosX;
		mAnimatedSprite.mPosY = (int)mPosY;
		mAnimatedSprite.draw(canvas, frameTime, pnt);
		return mAnimatedSprite.isEndOfFrame();
	}

	@Override
	protected Path createBounding() {
		// The oval is sized from the current scale, so a zombie that is still growing in has a
		// smaller bound.
		int halfWidth = getWidth()/2;
		int halfHeight = getHeight()/2;		
		
		Path oval = new Path();
		oval.addOval(new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight), Path.Direction.CCW);
		return oval;
	}	
}
