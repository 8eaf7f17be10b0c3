/*
 * Draws a bow bitmap and its string, both turned by mRotation about mPosX, mPosY. The string's two
 * end points are fixed offsets from the bow's left and right edges and are rotated every frame.
 * setBowString switches between a straight string and two segments meeting at a supplied tension
 * point. The bitmap is placed with its bottom center on the element position, and the bounding
 * path is empty.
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

public class BowMovingElement extends MovingElement {
	public Bitmap mBmp;
	protected PointF mOffsetBowStringPoint1;
	protected PointF mOffsetBowStringPoint2;
	protected boolean mHasTension = false;
	protected PointF mTensionPoint;
	protected Paint mStringPaint;

	public BowMovingElement(World world, Context context, float scale,
			int renderWidth, int renderHeight, Motion motion) {
		super(world, context, scale, renderWidth, renderHeight, motion);
	}

	@Override
	protected void setup(Context context, float scale) {

		mBmp = getBitmapFromAsset(context, "bow1.png");

		// Offsets are in unscaled bitmap pixels and are multiplied by mScale when drawn.
		mOffsetBowStringPoint1 = new PointF(60, 0);
		mOffsetBowStringPoint2 = new PointF(-60, -10);

		mStringPaint = new Paint();
		mStringPaint.setStyle(Paint.Style.STROKE);
		// The color has no alpha byte, so setAlpha(255) is what makes the string visible.
		mStringPaint.setColor(0x4c3002);
		mStringPaint.setAlpha(255);
		mStringPaint.setStrokeWidth(2);
		mStringPaint.setAntiAlias(true);
	}

	@Override
	protected void _reset() {

	}

	@Override
	protected Path createBounding() {
		Path path = new Path();
		return path;
	}

	/**
	 * Before rotation, at scale 1 with a 200-wide bitmap and position (300,400), the ends are
	 * (260,400) and (340,390). mRotation is in degrees and is converted to radians for
	 * rotatePoint.
	 */
	@Override
	public void _render(Canvas canvas, long elapseTime, Paint renderPaint) {
		// rotate the bow string end points and draw the string
		PointF rotatedBowStringPoint1 = rotatePoint(
				mPosX,
				mPosY,
				(float) ((Math.PI * mRotation) / 180),
				new PointF(mPosX - getWidth() / 2.0f + mOffsetBowStringPoint1.x
						* mScale, mPosY + mOffsetBowStringPoint1.y * mScale));
		PointF rotatedBowStringPoint2 = rotatePoint(
				mPosX,
				mPosY,
				(float) ((Math.PI * mRotation) / 180),
				new PointF(mPosX + getWidth() / 2.0f + mOffsetBowStringPoint2.x
						* mScale, mPosY + mOffsetBowStringPoint2.y * mScale));
		// mTensionPoint is read only while tension is on, so it may be null otherwise.
		if (mHasTension) {
			canvas.drawLine(rotatedBowStringPoint1.x, rotatedBowStringPoint1.y,
					mTensionPoint.x, mTensionPoint.y, mStringPaint);
			canvas.drawLine(rotatedBowStringPoint2.x, rotatedBowStringPoint2.y,
					mTensionPoint.x, mTensionPoint.y, mStringPaint);
		} else {
			canvas.drawLine(rotatedBowStringPoint1.x, rotatedBowStringPoint1.y,
					rotatedBowStringPoint2.x, rotatedBowStringPoint2.y,
					mStringPaint);
		}

		// draw the bow
		Matrix mat = new Matrix();
		// 1) move the bottom center of the bitmap to the origin
		mat.postTranslate(-(mBmp.getWidth() / 2), -(mBmp.getHeight()));
		// 1.5) deal with the rotation
		mat.postRotate(mRotation);
		// 2) scaling around the origin
		mat.postScale(mScale, mScale);
		// 3) move to the bow position
		mat.postTranslate(mPosX, mPosY);
		// 4) draw the bitmap
		canvas.drawBitmap(mBmp, mat, renderPaint);
	}

	public int getWidth() {
		return (int) (mBmp.getWidth() * mScale);
	}

	public int getHeight() {
		return (int) (mBmp.getHeight() * mScale);
	}

	public int getUnScaledWidth() {
		return mBmp.getWidth();
	}

	public int getUnScaledHeight() {
		return mBmp.getHeight();
	}

	public void setBowString(boolean hasTension, PointF tensionPoint) {
		// The caller's PointF is stored by reference, so changing it later moves the drawn string
		// without another call.
		mHasTension = hasTension;
		mTensionPoint = tensionPoint;
	}
}
