/*
 * Renders a scene into a new ARGB_8888 bitmap. generate allocates the bitmap at the truncated
 * width and height, wraps it in a Canvas and lets the subclass paint through _generate. drawBitmap
 * places an image centred on an unscaled point.
 */
package com.evlatro.games.shoot.game.dynamicBitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class DynamicBitmap {
	public Bitmap generate(Context context, float width, float height, float scale) {	
		Bitmap background = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);		
		_generate(context, new Canvas(background), width, height, scale);
		return background;
	}
	
	protected abstract void _generate(Context context, Canvas c, float width, float height, float scale);
	
	protected void drawBitmap(Canvas c, Bitmap bmp, float width, float height, 
			float x, float y, float scale,float imageScale, Paint colorFilter) {
		
    	// The image centre is moved to the origin, scaled, then moved to (scale*x, scale*y). For
    	// example, a 100x80 image at scale 2 and point (10,10) spans -100..100 by -80..80 and ends
    	// up centred on (20,20).
    	Matrix matrix = new Matrix();
    	matrix.postTranslate(-width/2, -height/2);
    	matrix.postRotate(0);
    	matrix.postScale(scale,scale);
    	matrix.postTranslate((scale*x),(scale*y));    	    	
    	
    	c.drawBitmap(bmp, matrix, colorFilter);		
	}
}
