/*
 * Base class for elements that move, can be hit, and can be held by a pointer. render lets the
 * optional Motion update the element by dt, then calls the subclass's _render with either the
 * given paint or the element's own, and can outline the bounding path in red. Subclasses supply
 * setup, which the constructor calls, a bounding path built around the origin, and unscaled sizes.
 * getTransform rotates that path by mRotation and moves it to the position, both for drawing and
 * for hit tests. The catch fields record which pointer holds the element, and the following fields
 * store a target with its offset.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

import java.util.ArrayList;

public abstract class MovingElement extends StaticElement {
	/**
	 * Matrix rotations treat this as degrees, whereas rotatePoint passes its angle to Math.sin and
	 * Math.cos, which take radians.
	 */
	public float	mRotation		= 0;
	public int		mHDirection				= 1;
	public int		mVDirection				= 1;
	
	protected boolean mIsCatch = false;
	public int mCatchedPointId = 0;
	
	protected boolean mIsDrawBounding = false;

	protected ArrayList<MovingElement> mChilds = new ArrayList<MovingElement>();

	public Motion mMotion = null;

	public boolean mIsFollowingObject = false;
	public MovingElement mTargetFollowingObject = null;
	public PointF mTargetFollowingObjectDeltaPos = new PointF();

	protected Paint mBoundingPaint;
	
	public MovingElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion) {
		super(world, context, scale, renderWidth, renderHeight);
		mMotion = motion;
		
		// setup runs inside this constructor, before a subclass's own field initialisers and
		// constructor body, so an override cannot rely on fields that those set.
		setup(context, scale);

		mBoundingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBoundingPaint.setColor(Color.RED);
		mBoundingPaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * The offset is taken once, as the target position minus this element's position; later calls
	 * are ignored until clearFollowObject runs.
	 */
	public void setFollowObject( MovingElement obj) {
		if (!mIsFollowingObject) {
			mIsFollowingObject = true;
			mTargetFollowingObject = obj;
			mTargetFollowingObjectDeltaPos.x = obj.mPosX - mPosX;
			mTargetFollowingObjectDeltaPos.y = obj.mPosY - mPosY;
		}
	}
	
	public void clearFollowObject() {
		mIsFollowingObject = false;
		mTargetFollowingObject = null;
	}
	
	/**
	 * Following is cleared before the subclass-specific reset runs.
	 */
	protected void reset() {
		clearFollowObject();
		_reset();
	}

	protected abstract void _reset();
	
	public void addChild( MovingElement child) {
		mChilds.add(child);
	}

	public ArrayList<MovingElement> getChilds() {
		return mChilds;
	}

	protected abstract void setup(Context context, float scale);

	@Override
	public void renderStart(Canvas canvas, long dt, Paint colorFilterPaint) {
		
	}

	@Override
	public void renderEnd(Canvas canvas, long dt, Paint colorFilterPaint) {
		
	}

	@Override
	public void render(Canvas canvas, long dt, Paint colorFilterPaint) {
		if (mMotion != null) {
			mMotion.updateMotion(this, dt);
		}

		// A null paint falls back to the element's own mColorFilterPaint.
		_render(canvas, dt, colorFilterPaint == null ? mColorFilterPaint : colorFilterPaint);

		if (mIsDrawBounding) {
			drawBounding(canvas);
		}
	}

	abstract public void _render(Canvas canvas, long dt, Paint colorFilterPaint);

	abstract public int getUnScaledWidth();

	abstract public int getUnScaledHeight();

	/**
	 * Rotation happens about the origin before the move, so bounding paths built around the origin
	 * turn around the element's position.
	 */
	public Matrix getTransform() {
		Matrix mat = new Matrix();
		mat.reset();
		mat.postRotate(mRotation);
		mat.postTranslate(mPosX, mPosY);

		return mat;
	}

    protected abstract Path createBounding();

	protected void drawBounding(Canvas canvas) {
		Path path = createBounding();
		path.transform(getTransform());
		path.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(path, mBoundingPaint);
	}

	/**
	 * Decodes the resource and returns a filtered copy scaled by mScale.
	 */
	protected Bitmap loadImageAndScale(Context context, int resId) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, (int)(bmp.getWidth() * mScale), (int)(bmp.getHeight() * mScale), true);

		return scaledBmp;
	}

	public Region getBoundingRegion() {
		Path path = createBounding();
		path.transform(getTransform());

		Region region = new Region();
		// The clip limits the region to the render area, so any part of the element that is off
		// screen cannot hit.
		region.setPath(path, new Region(0, 0, mRenderWidth, mRenderHeight));
		return region;
	}

	public boolean isHit(Region boundingRegion) {
		Region currentBoundingRegion = getBoundingRegion();
        // op leaves only the overlap and reports whether it is non-empty; the result overwrites
        // the catch flag, so a miss clears an existing catch.
        mIsCatch = currentBoundingRegion.op(boundingRegion, Region.Op.INTERSECT);
		return mIsCatch;
	}
	
	public boolean isCatched() {
		return mIsCatch;
	}
	
	public int  getCatchPointId()
	{
		// Returns -1 when the element is not caught.
		return mIsCatch? mCatchedPointId : -1;
	}
	
	public void setCatch(int pointId)
	{
		mIsCatch = true;
		mCatchedPointId = pointId;
	}
	
	public boolean unCatch( int pointerId)
	{
		boolean isUncaught = false;
		
		// only the pointer holding the catch can release it
		if (mIsCatch && mCatchedPointId == pointerId) {
			mIsCatch = false;
			mCatchedPointId = -1;
			isUncaught = true;
		}
		return isUncaught;
	}

	/**
	 * Rotates p in place about (cx, cy) and returns the same object, for example (1, 0) about the
	 * origin by π/2 gives (0, 1).
	 */
	protected PointF rotatePoint(float cx,float cy,float angle, PointF p) {
		float s = (float)Math.sin(angle);
		float c = (float)Math.cos(angle);

		// translate point back to origin:
		p.x -= cx;
		p.y -= cy;

		// rotate point
		float xnew = p.x * c - p.y * s;
		float ynew = p.x * s + p.y * c;

		// translate point back:
		p.x = xnew + cx;
		p.y = ynew + cy;

		return p;
	}
}
