package com.evlatro.games.shoot.games;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evlatro.games.shoot.MovingElements.StaticElement;

import java.util.ArrayList;

/**
 * Per-frame draw list kept in ascending mZorder order.
 */
public class RenderScene 
{
	private ArrayList<StaticElement> mRenderElements;

	public RenderScene ()
	{
		mRenderElements = new ArrayList<StaticElement>();
	}
	
	public void addToScene (StaticElement item)
	{
		// Scans from the end to insert just after the last element with an equal or lower mZorder,
		// so equal z keep insertion order; with none such (or an empty list) it inserts at 0.
		int position = 0;
		for (int index=0; index < mRenderElements.size(); index++)
		{
			StaticElement ele = mRenderElements.get(mRenderElements.size() - index - 1);
			
			if (item.mZorder >= ele.mZorder)
			{
				position = mRenderElements.size() - index;
				break;
			}
		}
		
		mRenderElements.add(position, item);
	}
	
	public void render (Canvas canvas, long dt, Paint paint)
	{
		for(StaticElement e : mRenderElements)
		{
			e.render(canvas, dt, paint);
		}
		
		// Elements last only one frame and must be added again before the next render.
		mRenderElements.clear();
	}
}
