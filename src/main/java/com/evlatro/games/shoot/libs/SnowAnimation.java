/*
 * Animates falling snowflakes as small white circles that sway sideways. Each flake's state sits
 * at matching indices in parallel lists filled once by initsnow. Each call to movesnow advances
 * and redraws every flake and respawns a flake at the top when it nears the bottom or passes the
 * right edge.
 */
package com.evlatro.games.shoot.libs;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public class SnowAnimation {

	int snowmax=35; // Number of snowflakes
	float sinkspeed=0.6f; // Snow fall speed
	int snowmaxsize=30; // Largest Snowball Size
	int snowminsize=1; // Smallest Snowball Size
	int snowingzone=1; // Snowing zone
					// 1 = Maximum ; 4 = Minimum

	int ScreenWidth;  
	int ScreenHeight;
    int mNoOfSnowElement;

	int mCount=0;

	Random rand = new Random();  

	ArrayList<Float> x_mv = new ArrayList<Float>();
	ArrayList<Float> crds = new ArrayList<Float>();
	ArrayList<Float> lftrght = new ArrayList<Float>(); 
	ArrayList<Float> snowXs = new ArrayList<Float>();
	ArrayList<Float> snowYs = new ArrayList<Float>();

	Paint circlePaint;

	public SnowAnimation(int width, int height, int noOfSnowElement)
	{
		ScreenWidth = width;
		ScreenHeight = height;
		snowmax = noOfSnowElement;
		initsnow(); 
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.WHITE);
		circlePaint.setStyle(Paint.Style.FILL);

	}

	private Float randommaker(float i){ // Function For Generating Random Locations
		return (float)rand.nextInt((int)i);
	}

	private void initsnow()	{
		for(int i=0;i<snowmax;i++) {
			x_mv.add(0.0f);
			crds.add(0.0f);
			lftrght.add(0.0f);
			snowXs.add(0.0f);
			snowYs.add(0.0f);

			lftrght.set(i,(rand.nextInt(15)/10.0f)); 
			// Phase step of about 0.003 to 0.103 per call, so flakes sway at different rates.
			x_mv.set(i,(0.03f+rand.nextFloat())/10.0f);

			int controlsnow=snowmaxsize;

			if (snowingzone==1){

				snowXs.set(i,randommaker(ScreenWidth-controlsnow));} // width

			else if (snowingzone==2){	

				snowXs.set(i,randommaker(ScreenWidth/2-controlsnow));}

			else if (snowingzone==3){	

				snowXs.set(i,randommaker(ScreenWidth/2-controlsnow)+ScreenWidth/4);}

			else if (snowingzone==4){ 		

				snowXs.set(i,randommaker(ScreenWidth/2-controlsnow)+ScreenWidth/2);}  
			// The bound is ScreenHeight - 60, so nextInt throws unless the screen is taller than
			// 60 px and wider than 30 px.
			snowYs.set(i,randommaker(ScreenHeight*2-ScreenHeight-controlsnow*2));}// height
	}
    /**
     * Only stores the size: existing flakes keep their positions, and the new size applies to the
     * edge tests and to each flake's next respawn.
     */
    public void updateScreenSize(int width, int height)
    {
        ScreenWidth = width;
        ScreenHeight = height;
    }
	public void movesnow(Canvas canvas, long frameTime)
	{

		int siz=snowmaxsize;

		for (int i=0;i<snowmax;i++)
		{	
			
			if (frameTime > 0) {	
				crds.set(i, crds.get(i)+x_mv.get(i));
				// Fixed fall of 0.6 * 30 / 5 = 3.6 px per call while frameTime is positive.
				snowYs.set(i, snowYs.get(i)+sinkspeed*siz/5);
	
				// crds grows on every call, so the sine sweeps through -1..1 and the flake sways
				// by up to lftrght px per step.
				snowXs.set(i, (float)(snowXs.get(i)+lftrght.get(i)*Math.sin(crds.get(i))));
				if ((snowYs.get(i)>=ScreenHeight-siz*2) || (snowXs.get(i)>ScreenWidth-lftrght.get(i)*3))
				{ 
					
					
					if (snowingzone==1) {snowXs.set(i, randommaker(ScreenWidth-siz));}
					else
					if (snowingzone==2) {snowXs.set(i, randommaker(ScreenWidth/2-siz));}
					else
					if (snowingzone==3) {snowXs.set(i, randommaker(ScreenWidth/2-siz)+ScreenWidth/4);}
					else
					if (snowingzone==4) {snowXs.set(i, randommaker(ScreenWidth/2-siz)+ScreenWidth/2);}
					snowYs.set(i, 0.0f);
				}
			}

			// Radius is 30 / 10 = 3 px.
			canvas.drawCircle(snowXs.get(i), snowYs.get(i), siz/10.0f, circlePaint); // make it a snow ball
		}
		
	}


	
}
