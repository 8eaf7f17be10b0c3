/*
 * Keeps a list of moving elements and tells whether one element's bounding region overlaps any
 * other element in that list; attach, detach and clearWorld manage the list.
 */
package com.evlatro.games.shoot.games;

import android.graphics.Region;

import com.evlatro.games.shoot.MovingElements.MovingElement;

import java.util.ArrayList;

public class World
{
	private ArrayList<MovingElement> mElements = new ArrayList<MovingElement>();
	
	public void attach(MovingElement element)
	{
		mElements.add(element);
	}
	
	public void detach(MovingElement element)
	{
		mElements.remove(element);
	}
	
	public void clearWorld()
	{
		mElements.clear();
	}
	
	/**
	 * The element is skipped by identity, not equals. Region.op replaces rgn1 with the
	 * intersection and returns true when it is non-empty, so the first overlap found ends the
	 * loop.
	 */
	public boolean isHit(MovingElement element)
	{
		boolean rx = false;
		
		for(MovingElement item : mElements)
		{
			if(item == element)
				continue;
			
			Region rgn1 = element.getBoundingRegion();
			Region rgn2 = item.getBoundingRegion();
					
			if(rgn1.op(rgn2, Region.Op.INTERSECT)){
				rx = true;
				break;
			}
		}
		
		return rx;
	}
}
