/*
 * Paints a foreground layer: tree2.png drawn three times, each copy centred on a fixed unscaled
 * point that drawBitmap multiplies by scale. The rest of the new bitmap keeps the transparent
 * pixels it was created with.
 */
package com.evlatro.games.shoot.game.dynamicBitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evlatro.games.shoot.MovingElements.StaticElement;

public class DynamicBitmapFgScene1 extends DynamicBitmap {

	@Override
	protected void _generate(Context context, Canvas c, float width, float height,
			float scale) {

		Bitmap tree = StaticElement.getBitmapFromAsset(context, "tree2.png");
    	int treeOrgWidth = tree.getWidth() ;
    	int treeOrgHeight = tree.getHeight();    
    	    	    	
    	this.drawBitmap(c, tree, treeOrgWidth, treeOrgHeight, 
    			10, 10, scale, scale, null);
    	this.drawBitmap(c, tree, treeOrgWidth, treeOrgHeight, 
    			200, 200, scale, scale, null);
    	this.drawBitmap(c, tree, treeOrgWidth, treeOrgHeight, 
    			200, 600, scale, scale, null);		
	}

}
