/*
 * Draws a windmill as a fixed body bitmap plus a blade bitmap turned by mRotation about its own
 * centre, both scaled by mScale and placed from (mPosX, mPosY). Width, height and the oval
 * bounding path come from the blade bitmap alone. The start-life and under-attack hooks just draw
 * the living frame and return true. The dead hook draws nothing, and the remaining lifecycle hooks
 * are empty.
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

public class WindmillElement extends EnergyElement {
	
	public float mAngle = 0;
	protected Bitmap mBladeBmp;
	protected Bitmap mBodyBmp;
	
	public WindmillElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion
			, EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score) {
		super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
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
	protected boolean drawStartLifeAnimation(Canvas canvas, long frameTime, Paint pnt) {
		drawLifingAnimation(canvas, frameTime, pnt);
		return true;
	}

	@Override
	protected boolean drawLifingAnimation(Canvas canvas, long frameTime, Paint pnt) {
		float scaledWidth = getWidth();
		float scaledHalfWidth = scaledWidth/2;
		float scaledHeight = getHeight();
		float scaledHalfHeight = scaledHeight/2;
		
		Matrix mat2 = new Matrix();
		mat2.postScale(mScale, mScale);
		// The body is offset from the position by fixed fractions of its scaled size. The body and
		// the blade are both drawn with a null paint, so pnt has no effect here.
		mat2.postTranslate(mPosX-mBodyBmp.getWidth()*mScale/1.42f, mPosY-mBodyBmp.getHeight()*mScale/7.4f);
		canvas.drawBitmap(mBodyBmp, mat2, null);

		Matrix mat = new Matrix();		
		// The blade is scaled first, then rotated about its scaled centre, then shifted so that
		// centre lands on the position. For a 200x200 blade at scale 0.5, it spans 0..100, turns
		// about (50,50) and moves by (mPosX-50, mPosY-50).
		mat.postScale(mScale, mScale);
		mat.postRotate(mRotation, scaledHalfWidth, scaledHalfHeight);
		mat.postTranslate(mPosX -scaledHalfWidth, mPosY-scaledHalfHeight);
		
		canvas.drawBitmap(mBladeBmp, mat, null);
		return true;
	}

	@Override
	protected boolean drawUnderAttackAnimation(Canvas canvas, long frameTime,
			Paint pnt) {
		drawLifingAnimation(canvas, frameTime, pnt);
		return true;
	}
	
	@Override
	protected void onDead() {
	}

	@Override
	protected boolean drawDeadAnimation(Canvas canvas, long frameTime, Paint pnt) {
		return true;
	}

	@Override
	protected Path createBounding() {
		int halfWidth = getWidth()/2;
		int halfHeight = getHeight()/2;		
		
		Path oval = new Path();
		// The oval is centred on the origin, as the blade is centred on the position; a 100x100
		// scaled blade gives (-50,-50,50,50).
		oval.addOval(new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight), Path.Direction.CCW);
		return oval;
	}

	@Override
	protected void setup(Context context, float scale) {
		mBladeBmp = getBitmapFromAsset(context, "Windmill1.png"); 
		mBodyBmp = getBitmapFromAsset(context, "Windmill2.png");
	}

	@Override
	public int getWidth() {
		return (int)(mBladeBmp.getWidth()*mScale);
	}

	@Override
	public int getHeight() {
		return (int)(mBladeBmp.getHeight()*mScale);
	}
	
	@Override
	public int getUnScaledWidth() {
		return mBladeBmp.getWidth();
	}

	@Override
	public int getUnScaledHeight() {
		return mBladeBmp.getHeight();
	}
}
