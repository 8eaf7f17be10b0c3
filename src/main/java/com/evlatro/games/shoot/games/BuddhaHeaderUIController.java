/*
 * Header overlay that writes the time elapsed since the game's start as mm:ss, right-aligned near
 * the top and drawn in the title paint, which init sets to white.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BuddhaHeaderUIController extends HeaderUIController {

	public BuddhaHeaderUIController(Context context, int width, int height) {
		super(context, width, height);
	}

	
	@Override
	protected void init(Context context, int width, int height) {
    	mFontSize = 70;

        mTitleTextPaint.setColor(0xFFFFFFFF);		
	}
	
	
	@Override
	public void render(Canvas canvas, long dt) {

		//Elapsed time
		long diff = (System.currentTimeMillis() - mUserInfoSingleton.mStartTime)/1000;
		int min = (int) (diff / 60);
		int sec = (int) (diff - min*60);			
		String str = new StringBuilder()
				.append(String.format("%02d", min))
				.append(":")
				.append(String.format("%02d", sec)).toString();					
		
		
		//88:88 is measured as the widest text expected
		Rect bounds = new Rect();
		// The bounds come from the fixed text 88:88, not from the live string, so the position
		// stays put as the digits change.
		mTitleTextPaint.getTextBounds("88:88", 0, Math.min(str.length(), "88:88".length()),
					bounds);
		
		// The left edge is the header width minus the 88:88 width and a 30*mScale margin; the
		// baseline sits 1.3 text heights down so the digits clear the top edge.
		canvas.drawText(str,
				mWidth - bounds.width() - 30*mScale, 	
				bounds.height() * 1.3f,
				mTitleTextPaint);		
	}
}
