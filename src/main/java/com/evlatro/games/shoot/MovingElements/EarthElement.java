/*
 * Draws an earth bitmap that is scaled once at setup, rotated about its own center by mRotation
 * and centered on the element position. Its hit area is an oval the size of the bitmap. The hooks
 * draw the same frame and finish at once, so spawn lasts one frame and the dead stage ends
 * immediately with nothing drawn or played. Size getters read straight from the scaled bitmap.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class EarthElement extends EnergyElement {
	public float mAngle = 0;
	protected Bitmap mScaledEarthBmp;
	public float mX,mY,mRot;
	public float mGroundUpperLevel;
	public float mGroundLowerLevel;

	public EarthElement(World world, Context context, float scale,
			int renderWidth, int renderHeight, Motion motion,
			EnergyElementEventListener eventListener, float energy,
			long maxEnergy, float energyUsingLevel, long score) {
		super(world, context, scale, renderWidth, renderHeight, motion,
				eventListener, energy, maxEnergy, energyUsingLevel, score);

		// Both ground levels are multiplied by scale, the same factor applied to the bitmap.
		mGroundUpperLevel = 558.5f * scale;
		mGroundLowerLevel = 468.5f * scale;
	}

	@Override
	protected void onStartLife() {

	}

	@Override
	protected void onStartAttack() {

	}

	@Override
	protected void onEndAttack() {

	}

	@Override
	protected void _reset() {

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

		float halfBmpWidth = getWidth() / 2.0f;
		float halfBmpHeight = getHeight() / 2.0f;
		Matrix mat = new Matrix();
		// Rotating about the bitmap's own center and then shifting by half its size puts that
		// center on (mPosX, mPosY): an 80x80 bitmap at (240,500) gets its corner at (200,460).
		mat.postRotate(mRotation, halfBmpWidth, halfBmpHeight);
		mat.postTranslate(mPosX - halfBmpWidth, mPosY - halfBmpHeight);
		// renderPaint is not used here, so its settings do not affect the earth.
		canvas.drawBitmap(mScaledEarthBmp, mat, null);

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
	}

	@Override
	protected boolean drawDeadAnimation(Canvas canvas, long elapsedTime,
			Paint renderPaint) {
		return true;
	}

	@Override
	protected Path createBounding() {
		int x1 = -getWidth() / 2;
		int y1 = -getHeight() / 2;
		int x2 = getWidth() / 2;
		int y2 = getHeight() / 2;
		Path path = new Path();
		RectF rect = new RectF(x1, y1, x2, y2);
		path.addOval(rect, Path.Direction.CCW);
		return path;
	}

	@Override
	protected void setup(Context context, float scale) {
		Bitmap orgEarthBmp = getBitmapFromAsset(context,
				"earth.png");

		mScaledEarthBmp = Bitmap.createScaledBitmap(orgEarthBmp,
				(int) (orgEarthBmp.getWidth() * scale),
				(int) (orgEarthBmp.getHeight() * scale), false);

		// The source bitmap is freed once the scaled copy exists; at scale 1 createScaledBitmap
		// returns the source itself, which is then kept.
		if (mScaledEarthBmp != orgEarthBmp) orgEarthBmp.recycle();
	}

	public int getWidth() {
		return mScaledEarthBmp.getWidth();
	}

	public int getHeight() {
		return mScaledEarthBmp.getHeight();
	}

	public int getUnScaledWidth() {
		// Dividing back by mScale can miss the source size after truncation: a 101-pixel source at
		// scale 0.5 becomes 50 and is reported as 100.
		return (int) (mScaledEarthBmp.getWidth() / mScale);
	}

	public int getUnScaledHeight() {
		return (int) (mScaledEarthBmp.getHeight() / mScale);
	}

}
