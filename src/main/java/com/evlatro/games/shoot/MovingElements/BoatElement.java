/*
 * Renders one boat bitmap, scaled by the render scale and centered on the element position, with
 * an oval hit area. Every animation hook draws the same static frame and reports itself finished
 * at once. So the spawn stage lasts one frame, an attack ends after the frame it is drawn in, and
 * the death stage ends on the first dead frame. Only the pop sound played from onDead marks the
 * death.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

import java.util.Random;

public class BoatElement extends EnergyElement {
	protected Bitmap mBoatBmp;
	protected RectF mPosRect;

	protected Rect mOrgPosRect;
	protected float mWidth;
	protected float mHeight;
	protected float mHalfWidth;
	protected float mHalfHeight;
	protected long mStartLiftDt;

	protected Paint mStartLiftPaint = null;
	protected Random mRand = new Random();

	public BoatElement(World world, Context context, float scale,
			int renderWidth, int renderHeight, Motion motion,
			EnergyElementEventListener eventListener, float energy,
			long maxEnergy, float energyUsingLevel, long score) {
		super(world, context, scale, renderWidth, renderHeight, motion,
				eventListener, energy, maxEnergy, energyUsingLevel, score);

		mStartLiftPaint = new Paint();
		mStartLiftPaint.setAlpha(255);
	}

	@Override
	protected void setup(Context context, float scale) {

		// Sizes are scaled once here: a 100x60 bitmap at scale 0.5 gives 50x30, with halves 25 and
		// 15.
		mBoatBmp = getBitmapFromAsset(context, "boat1.png");
		mOrgPosRect = new Rect(0, 0, mBoatBmp.getWidth(), mBoatBmp.getHeight());
		mPosRect = new RectF(0, 0, 0, 0);
		mWidth = mBoatBmp.getWidth() * scale;
		mHeight = mBoatBmp.getHeight() * scale;
		mHalfWidth = mWidth / 2;
		mHalfHeight = mHeight / 2;
	}

	@Override
	protected void _reset() {

	}

	public int getWidth() {
		return (int) mWidth;
	}

	public int getHeight() {
		return (int) mHeight;
	}

	public int getUnScaledWidth() {
		return mBoatBmp.getWidth();
	}

	public int getUnScaledHeight() {
		return mBoatBmp.getHeight();
	}

	protected void onStartLife() {
		mStartLiftDt = 0;
		// The motion is started and advanced once with an elapsed time of 1 before any frame is
		// drawn.
		if (mMotion != null) {
			mMotion.start(this);
			mMotion.updateMotion(this, 1);
		}
	}

	protected void onStartAttack() {

	}

	protected void onEndAttack() {

	}

	@Override
	protected boolean drawStartLifeAnimation(Canvas canvas, long elapsedTime,
			Paint renderPaint) {
		drawLifingAnimation(canvas, elapsedTime, renderPaint);

		return true;
	}

	@Override
	protected boolean drawLifingAnimation(Canvas canvas, long elapsedTime,
			Paint renderPaint) {
		// With position (200,100) and the 50x30 size above, the target is (175,85)-(225,115).
		mPosRect.left = mPosX - mHalfWidth;
		mPosRect.top = mPosY - mHalfHeight;
		mPosRect.right = mPosRect.left + mWidth;
		mPosRect.bottom = mPosRect.top + mHeight;
		canvas.drawBitmap(mBoatBmp, mOrgPosRect, mPosRect, renderPaint);

		return true;
	}

	@Override
	protected boolean drawUnderAttackAnimation(Canvas canvas, long elapsedTime,
			Paint renderPaint) {
		drawLifingAnimation(canvas, elapsedTime, renderPaint);
		return true;
	}

	@Override
	protected void onDead() {
		SoundEffectSingleton.getIntance(mContext).playBalloonPop();
	}

	@Override
	protected boolean drawDeadAnimation(Canvas canvas, long elapsedTime,
			Paint renderPaint) {
		return true;
	}

	@Override
	protected Path createBounding() {
		int x1 = -getWidth() / 2;
		// Dividing by 2.5 makes the oval 80% of the bitmap height around the origin while it keeps
		// the full width: a 30-pixel-tall boat gets y from -12 to 12.
		int y1 = (int) (-getHeight() / 2.5f);
		int x2 = getWidth() / 2;
		int y2 = (int) (getHeight() / 2.5f);
		Path path = new Path();
		RectF rect = new RectF(x1, y1, x2, y2);
		path.addOval(rect, Path.Direction.CCW);
		return path;
	}

}
