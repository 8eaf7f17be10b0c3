/*
 * Draws a spear from one asset bitmap whose bottom-centre sits on (mPosX, mPosY), turned by
 * mRotation about that point and scaled by mScale. Its bounding triangle, in the same unrotated
 * frame, covers only the top fifth of the spear at the far end from the position. The size getters
 * read the bitmap that setup loads. All lifecycle hooks are empty, and the start, under-attack and
 * dead draw hooks return true without drawing.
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

public class SpearMovingElement extends EnergyElement {

	public Bitmap mBmp;
	protected float mOffsetArrow;

	public SpearMovingElement(World world, Context context, float scale, int renderWidth, int renderHeight,
			Motion motion, EnergyElementEventListener listener, float energy,
			long maxEnergy, float energyUsingLevelInSec, long score) {
		super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
	}

	@Override
	protected Path createBounding() {
		// half is a quarter of the width, and cy lies a fifth of the height below the tip. For
		// width 40 and height 100, half = 10 and cy = 20-100 = -80, which gives corners (0,-100),
		// (-10,-80) and (10,-80): a tip 20 wide and 20 tall.
		int half = getWidth() / 4;
		int height = getHeight();
		int cy = getHeight() / 5 - height;
		Path triangle = new Path();
		triangle.moveTo(0, -height);
		triangle.lineTo(-half, cy);
		triangle.lineTo(half, cy);
		triangle.lineTo(0, -height);
		triangle.close();
		return triangle;
	}

	@Override
	protected void _reset() {
	}	
	
	@Override
	protected void setup(Context context, float scale) {
		mBmp = getBitmapFromAsset(context, "spear.png");
		mOffsetArrow = 0;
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
		Matrix matrix = new Matrix();
		// The first translation puts the bitmap's bottom-centre on the origin, the point that is
		// rotated about and that lands on (mPosX, mPosY). This matches the bounding path, whose
		// tip is at -height.
		matrix.postTranslate(-mBmp.getWidth()/2, -mBmp.getHeight());
		matrix.postRotate(mRotation);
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
