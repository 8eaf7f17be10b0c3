/*
 * Draws a plane as one asset bitmap, scaled by mScale and turned by mRotation, with a triangular
 * bounding path, and sets mDieWhenHit in the constructor. The size getters and the bounding path
 * read the bitmap that setup loads, so setup must have run before they are used. onStartLife
 * starts the motion and advances it once with a step of 1. The other lifecycle hooks are empty,
 * and the start, under-attack and dead draw hooks return true without drawing.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class PlaneMovingElement extends EnergyElement {

	public Bitmap mBmp;

	public PlaneMovingElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {
		super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
		mDieWhenHit = true;
	}

	@Override
	protected Path createBounding() {
		int scaledWidth = getWidth();
		int scaledHalfWidth = getWidth() / 2;
		int scaledQuardWidth = getWidth() / 4;
		int scaledHeight = getHeight();
		int scaledHalfHeight = getHeight() / 2;
		int scaledQuardHeight = getHeight() / 4;

		// Height sets the x extent and width the y extent, in line with the 90 degree turn applied
		// when drawing. For an 80x40 scaled bitmap, x = 40/3 = 13 and y = -(80-20) = -60, which
		// gives corners (13,-60), (20,20) and (-20,-20).
		Path triangle = new Path();
		float x = scaledHeight / 3;
		float y = -(scaledWidth - scaledQuardWidth);
		triangle.moveTo(x, y);
		triangle.lineTo(scaledHalfHeight, scaledWidth + y);
		triangle.lineTo(-scaledHeight + scaledHalfHeight, scaledHalfWidth + y);
		triangle.lineTo(x, y);
		triangle.close();
		return triangle;
	}

	@Override
	protected void _reset() {
	}	
	
	@Override
	protected void setup(Context context, float scale) {
		mBmp = getBitmapFromAsset(context, "plane2.png");
	}

	@Override
	public int getWidth() {
		return (int)(mBmp.getWidth() * mScale);
	}	
	@Override
	public int getHeight() {
		return (int)(mBmp.getHeight() * mScale);
	}
	@Override
	public int getUnScaledWidth() {
		return mBmp.getWidth();
	}
	@Override
	public int getUnScaledHeight() {
		return mBmp.getHeight();
	}
	
	@Override
	protected PointF rotatePoint(float x0, float y0, float angle, PointF pt) {
		float sinA = (float)(Math.sin(angle));
		float cosA = (float)(Math.cos(angle));
		pt.x -= x0;
		pt.y -= y0;
		float newX = pt.x * cosA - pt.y * sinA;
		float newY = pt.x * sinA + pt.y * cosA;
		pt.x = newX + x0;
		pt.y = newY + y0;
		return pt;
	}

	@Override
	protected void onStartLife() {
		if (mMotion != null) {
			mMotion.start(this);
			mMotion.updateMotion(this, 1); 
		}
	}
	
	@Override
	protected void onStartAttack() {
	}
	
	@Override
	protected void onEndAttack() {
	}
	
	@Override
	protected boolean drawStartLifeAnimation(Canvas canvas, long frameTime, Paint pnt) {
		return true;
	}

	@Override
	protected void onDead() {
	}
	
	@Override
	protected boolean drawLifingAnimation(Canvas canvas, long frameTime, Paint pnt) {
		// The post operations apply in order: the pivot, a quarter of the width in and half the
		// height down, moves to the origin; it turns by mRotation minus 90 degrees, is scaled, and
		// then moves to (mPosX, mPosY).
		Matrix matrix = new Matrix();
		matrix.postTranslate(-mBmp.getWidth()/4, -mBmp.getHeight()/2);
		matrix.postRotate(mRotation - 90);
		matrix.postScale(mScale, mScale);
		matrix.postTranslate(mPosX, mPosY);
		
		canvas.drawBitmap(mBmp, matrix, pnt);
		return true;
	}
	
	@Override
	protected boolean drawUnderAttackAnimation(Canvas canvas, long frameTime, Paint pnt) {
		return true;
	}

	@Override
	protected boolean drawDeadAnimation(Canvas canvas, long frameTime, Paint pnt) {
		return true;
	}
}
