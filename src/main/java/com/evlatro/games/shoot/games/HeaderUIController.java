/*
 * Draws the top bar during play: header.png stretched to full width with its height scaled, the
 * user's score right-aligned and zero-padded, and a frame rate with DebugStr on the left. The
 * constructor calls the overridable init to load the bitmap and font size, records the bitmap's
 * source rect, and then calls resize to derive mScale from the width and size the text. render
 * uses the rects that this setup produces.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.BigHeadBuddha.ConfigurationSingleton;
import com.evlatro.games.BigHeadBuddha.UserInfoSingleton;

import java.io.IOException;
import java.io.InputStream;

public class HeaderUIController {
	
	protected Bitmap mBitmapBackground;
	protected Rect mOrgBackgroundRect;
	protected Rect mTargetBackgroundRect;
	protected int mWidth;
	protected int mHeight;
	protected Paint mTitleTextPaint;
	/**
	 * Text size before scaling; init may replace it before resize uses it.
	 */
	protected float mFontSize = 20;
	protected float mScale;
	protected Context mContext;
	protected UserInfoSingleton mUserInfoSingleton;
	/**
	 * Static, so it is shared by every header, and it is appended after the frame rate.
	 */
	public static String DebugStr = "";
	
	public HeaderUIController (Context context, int width, int height)
	{
		mContext = context;
		mUserInfoSingleton = UserInfoSingleton.getIntance(context);
		
		mTitleTextPaint = new Paint();
		mTitleTextPaint.setColor(Color.BLACK);
		init(context, width, height);
		
		if (mBitmapBackground != null)
		{
			mOrgBackgroundRect = new Rect(0, 0, mBitmapBackground.getWidth(), mBitmapBackground.getHeight());
		}
		
		resize(width, height);
		
	}
	
	/**
	 * Runs inside the constructor before resize, so an override here decides the font size and the
	 * bitmap. If the load fails the bitmap stays null and no background rects are made.
	 */
	protected void init (Context context, int width, int height)
	{
		this.mFontSize = 20;
		
		mBitmapBackground = getBitmapFromAsset(context, "header.png");
	}
	
	/**
	 * When text already measures at least width at size 1, the loop runs once and 0 is returned.
	 */
	protected int determineMaxTextSize(String text, float width)
	{
		int size = 0;
		Paint p = new Paint();
		do
		{
			size++;
			p.setTextSize(size);
		}
		while (p.measureText(text) < width);
		
		// The last size tried is the first that reaches the width, so the one before it fits.
		return size - 1;
	}
	
	/**
	 * The target rect spans the full width at the bitmap height times mScale, and it is built only
	 * when a bitmap was loaded.
	 */
	public void resize(int width, int height)
	{
		mWidth = width;
		mHeight = height;
		this.mScale = width / ConfigurationSingleton.SCREEN_WIDTH;
		
		if (this.mOrgBackgroundRect != null)
		{
			mTargetBackgroundRect = new Rect(0, 0, this.mWidth, (int)(this.mBitmapBackground.getHeight() * this.mScale));
		}
		
		this.mTitleTextPaint.setTextSize(determineMaxTextSize("O", this.mFontSize * this.mScale));
	}
	
	/**
	 * The target rect is reset every frame before the bitmap is stretched into it.
	 */
	public void render(Canvas c, long dt)
	{
		mTargetBackgroundRect.left = 0;
		mTargetBackgroundRect.top = 0;
		mTargetBackgroundRect.right = this.mWidth;
		mTargetBackgroundRect.bottom = (int)(this.mBitmapBackground.getHeight() * this.mScale);
		c.drawBitmap(mBitmapBackground, mOrgBackgroundRect, mTargetBackgroundRect, null);
		
		// A score of 42 shows as "00042". It is drawn 30 * mScale from the right edge, with its
		// baseline at 1.3 times the text height.
		String scoreStr = String.format("%05d", mUserInfoSingleton.mScore);
		Rect r = new Rect();
		mTitleTextPaint.setColor(Color.BLACK);
		mTitleTextPaint.getTextBounds(scoreStr, 0, scoreStr.length(), r);
		c.drawText(scoreStr, this.mWidth - r.width() - 30 * mScale, r.height() * 1.3f, mTitleTextPaint);
		// The frame rate is drawn white; the score above is set back to black each frame.
		mTitleTextPaint.setColor(Color.WHITE);
		// 1000 / dt gives frames per second; dt 20 shows 50.
		c.drawText(String.valueOf((int)(1 / (dt / 1000.0f))) + " " + DebugStr, 0, r.height() * 1.3f, mTitleTextPaint); // DEBUG PURPOSE
	}
	
	protected Bitmap getBitmapFromAsset(Context context, String strName) 
	{
		 AssetManager assetManager = context.getAssets();

		 InputStream istr = null;
		 Bitmap bitmap = null;
		 try 
		 {
		   istr = assetManager.open(strName);
		   bitmap = BitmapFactory.decodeStream(istr);
		   istr.close();
		 } catch (IOException e) 
		 {
		   // handle exception
		 }

		 return bitmap;
	}
	
}
