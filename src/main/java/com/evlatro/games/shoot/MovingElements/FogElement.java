/*
 * Draws one asset bitmap stretched over the whole render area on every frame, using a paint whose
 * alpha is the given level, so the level sets how opaque the fog looks; renderEnd draws nothing.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.World;

public class FogElement extends StaticElement {
	
	protected Paint mFogPaint;
	
	private Bitmap mBitmapFog;	
	private Rect mFogOrgRect;
	private Rect mFogDestRect = new Rect();
	
	public FogElement(World world, Context context, float scale, int renderWidth,
			int renderHeight, String foregroundFilename, int level) {
		super(world, context, scale, renderWidth, renderHeight);

		mBitmapFog = getBitmapFromAsset(context,foregroundFilename);
		mFogOrgRect = new Rect(0, 0, mBitmapFog.getWidth(), mBitmapFog.getHeight());
		
		mFogPaint = new Paint();
		mFogPaint.setStyle(Paint.Style.FILL);
		mFogPaint.setColor(0x00FFFFFF);		
		// level goes straight into the paint alpha, so it is expected in the range 0 (invisible)
		// to 255 (opaque).
		mFogPaint.setAlpha(level);
	}

	@Override
	public void renderStart(Canvas canvas, long dt, Paint colorFilterPaint) {
		// The source is the whole bitmap and the destination is the full render size, so the
		// bitmap is stretched without keeping its aspect ratio.
		mFogDestRect.left = 0;
		mFogDestRect.top = 0;
		mFogDestRect.right = mRenderWidth ;
		mFogDestRect.bottom = mRenderHeight;
		canvas.drawBitmap(mBitmapFog, mFogOrgRect, mFogDestRect, mFogPaint);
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
