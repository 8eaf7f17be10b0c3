/*
 * Base for drawable elements that keeps position, z-order, scale, render size, context and an
 * optional fallback paint, and leaves size and drawing to subclasses. render runs renderStart and
 * then renderEnd with one chosen paint. getBitmapFromAsset is a shared static helper that loads
 * images from the app's assets.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evlatro.games.shoot.games.World;

import java.io.IOException;
import java.io.InputStream;

public abstract class StaticElement {
	public World mWorld;
	public float mPosX;
	public float mPosY;
	public int mZorder;
	public float mScale;

	protected int mRenderWidth;
	protected int mRenderHeight;
	protected Context mContext;
	protected Paint mColorFilterPaint = null;

	/**
	 * Returns null when opening or reading the asset throws an IOException, because the exception
	 * is caught and dropped.
	 */
	public static Bitmap getBitmapFromAsset(Context c, String filePath) {
		AssetManager assetManager = c.getAssets();
		Bitmap bm = null;
		try {
			InputStream istr = assetManager.open(filePath);
			bm = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
		}
		return bm;
	}

	public StaticElement(World world, Context context, float scale,
			int renderWidth, int renderHeight) {
		mZorder = 1;
		mPosX = mPosY = 0;
		mScale = 1.0f;
		mContext = context;
		mScale = scale;
		mRenderWidth = renderWidth;
		mRenderHeight = renderHeight;
		mWorld = world;
	}

	public void setColorFilter(Paint pnt) {
		mColorFilterPaint = pnt;
	}

	public void render(Canvas canvas, long frameTime, Paint pnt) {
		Paint p1, p2;
		// Both expressions pick the same paint: the one passed in when it is not null, otherwise
		// the paint stored by setColorFilter, which may itself be null.
		p1 = (pnt != null) ? pnt : mColorFilterPaint;
		p2 = (pnt == null) ? mColorFilterPaint : pnt;
		renderStart(canvas, frameTime, p1);
		renderEnd(canvas, frameTime, p2);
	}

	public abstract void renderStart(Canvas canvas, long frameTime, Paint pnt);

	public abstract void renderEnd(Canvas canvas, long frameTime, Paint pnt);

	public abstract int getWidth();

	public abstract int getHeight();
}
