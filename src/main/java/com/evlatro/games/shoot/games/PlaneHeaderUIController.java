/*
 * Header variant showing the time played as mm:ss on the right and the fire and out-of-bounds fire
 * counts on the left, with no background image.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class PlaneHeaderUIController extends HeaderUIController {

	public PlaneHeaderUIController(Context context, int width, int height) 
	{
		super(context, width, height);
	}

	@Override
	protected void init (Context context, int width, int height)
	{
		// Loads no bitmap, so the base constructor leaves both background rects null, and this
		// render draws none.
		this.mFontSize = 80;
	}
	
	@Override
	public void render(Canvas c, long dt)
	{
		// Counts seconds since the last mission frame; 125 s gives min 2 and sec 5, shown as
		// "02:05".
		long diff = (System.currentTimeMillis() - mUserInfoSingleton.mStartTime) / 1000;
		int min = (int) (diff / 60);
		int sec = (int) (diff - min * 60);
		String scoreStr = String.format("%02d", min) + ":" + String.format("%02d", sec);
		Rect r = new Rect();
		// Measuring the fixed "88:88" keeps the x position steady as the digits change.
		mTitleTextPaint.getTextBounds("88:88", 0, "88:88".length(), r);
		c.drawText(scoreStr, this.mWidth - r.width() - 30 * mScale, r.height() * 1.3f, mTitleTextPaint);
		
		mTitleTextPaint.setColor(Color.WHITE);
		c.drawText(mUserInfoSingleton.mFireCount + "," + mUserInfoSingleton.mFireOutBoundCount, 0, r.height() * 1.3f, mTitleTextPaint);
	}
}
