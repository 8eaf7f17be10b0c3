/*
 * Paints the first scene: the scene1.jpg background with three copies of tree.png over it, each
 * tree centred on a fixed unscaled point that drawBitmap multiplies by scale.
 */
package com.evlatro.games.shoot.game.dynamicBitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.StaticElement;

public class DynamicBitmapScene1 extends DynamicBitmap {

	@Override
	protected void _generate(Context context, Canvas c, float width, float height,
			float scale) {
    	Bitmap bg = StaticElement.getBitmapFromAsset(context, "scene1.jpg");
    	int bgOrgWidth = bg.getWidth() ;
    	int bgOrgHeight = bg.getHeight();    
    			
    	// The background is stretched to the full canvas width but only to its own height times
    	// scale, so its proportions hold only when width equals bgOrgWidth*scale; any rows below
    	// it stay transparent.
    	c.drawBitmap(bg, new Rect(0, 0, bgOrgWidth, bgOrgHeight), 
    		    			new RectF(0, 0, width, bgOrgHeight * scale), null);	

    	Bitmap tree = StaticElement.getBitmapFromAsset(context, "tree.png");
    	int treeOrgWidth = tree.getWidth() ;
    	int treeOrgHeight = tree.getHeight();    
    	    	    	
    	// The trees are drawn after the background so they appear on top of it.
    	this.drawBitmap(c, tree, treeOrgWidth, treeOrgHeight, 
    			10, 10, scale, scale, null);
    	this.drawBitmap(c, tree, treeOrgWidth, treeOrgHeight, 
    			50, 200, scale, scale, null);
    	this.drawBitmap(c, tree, treeOrgWidth, treeOrgHeight, 
    			50, 400, scale, scale, null);
	}
	
}
