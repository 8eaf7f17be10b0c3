/*
 * Animates falling raindrops as short vertical lines. Each drop's state sits at the same index in
 * five parallel lists. initrain appends to these lists, so setRainLevel clears them before
 * refilling. Each call to moverain steps every drop when time has passed and respawns a drop at
 * the top when it reaches the bottom band or the right edge. updateScreenSize reseeds all drops
 * for the new size.
 */
package com.evlatro.games.shoot.libs;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public class RainAnimation {

    int rainmax = 35; // Number of raindrops

    float sinkspeed = 5f; // Rain fall speed

    int rainmaxsize = 10; // Largest raindrop size

    int rainminsize = 1; // Smallest raindrop size

    /**
     * Selects the horizontal band that drops spawn in: 1 is the full width, 2 the left half, 3 the
     * middle half and 4 the right half.
     */
    int rainingzone = 1; // Raining zone
                                // 1 = Maximum ; 4 = Minimum

    int ScreenWidth = 0;

    int ScreenHeight = 0;

    int mCount = 0;

    Random rand = new Random();

    ArrayList<Float> x_mv = new ArrayList<Float>();

    ArrayList<Float> crds = new ArrayList<Float>();

    ArrayList<Float> lftrght = new ArrayList<Float>();

    ArrayList<Float> rainXs = new ArrayList<Float>();
    ArrayList<Float> rainYs = new ArrayList<Float>();

    Paint circlePaint;

    public RainAnimation(int width, int height, int countRainElement, int color) {
        ScreenWidth = width;
        ScreenHeight = height;
        rainmax = countRainElement;
        initrain();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.FILL);

    }

    /**
     * nextInt needs a positive bound, so this throws unless the screen is wider than rainmaxsize
     * and taller than twice it.
     */
    private Float randommaker(float i) { // Function For Generating Random
                                                            // Locations
        return (float) rand.nextInt((int) i);
    }

    private void initrain() {
        for (int i = 0; i < rainmax; i++) {
            x_mv.add(0.0f);
            crds.add(0.0f);
            lftrght.add(0.0f);
            rainXs.add(0.0f);
            rainYs.add(0.0f);

            // Sideways amplitude from 0.0 to 1.4 in steps of 0.1.
            lftrght.set(i, (rand.nextInt(15) / 10.0f));

            int controlrain = rainmaxsize;

            if (rainingzone == 1) {

                rainXs.set(i, randommaker(ScreenWidth - controlrain));
            }

            else if (rainingzone == 2) {

                rainXs.set(i, randommaker(ScreenWidth / 2 - controlrain));
            }

            else if (rainingzone == 3) {

                rainXs.set(i, randommaker(ScreenWidth / 2 - controlrain) + ScreenWidth / 4);
            }

            else if (rainingzone == 4) {

                rainXs.set(i, randommaker(ScreenWidth / 2 - controlrain) + ScreenWidth / 2);
            }
            // The bound simplifies to ScreenHeight - 20, so drops start spread over nearly the
            // whole height rather than all at the top.
            rainYs.set(i, randommaker(ScreenHeight * 2 - ScreenHeight - controlrain * 2));// height
        }
    }

    public void updateScreenSize(int width, int height)
    {
        ScreenWidth = width;
        ScreenHeight = height;
        setRainLevel(rainmax);
    }
    public void moverain(Canvas canvas, long frameTime) {

        int siz = rainmaxsize;

        for (int i = 0; i < rainmax; i++) {

            // Only the sign of frameTime matters: each call moves a drop a fixed 5 * 10 / 5 = 10
            // px, whatever time has elapsed.
            if (frameTime > 0)
{
                crds.set(i, crds.get(i) + x_mv.get(i));
                rainYs.set(i, rainYs.get(i) + sinkspeed * siz / 5);

                rainXs.set(i, (float) (rainXs.get(i) + lftrght.get(i) * Math.sin(crds.get(i))));
                // A drop respawns when its top comes within 20 px of the bottom or drifts past the
                // right edge.
                if ((rainYs.get(i) >= ScreenHeight - siz * 2 || rainXs.get(i) > ScreenWidth
                                - lftrght.get(i) * 3))
                {
                    if (rainingzone == 1) {
                        rainXs.set(i, randommaker(ScreenWidth - siz));
                    } else if (rainingzone == 2) {
                        rainXs.set(i, randommaker(ScreenWidth / 2 - siz));
                    } else if (rainingzone == 3) {
                        rainXs.set(i, randommaker(ScreenWidth / 2 - siz) + ScreenWidth / 4);
                    } else if (rainingzone == 4) {
                        rainXs.set(i, randommaker(ScreenWidth / 2 - siz) + ScreenWidth / 2);
                    }
                    rainYs.set(i, 0.0f);
                }
            }

            // Each drop is a vertical line rainmaxsize (10) px long, drawn from its position
            // downward.
            canvas.drawLine(rainXs.get(i), rainYs.get(i), rainXs.get(i), siz / 1.0f + rainYs.get(i),
                    circlePaint);
        }
    }

    public void setRainLevel(int rainLevel)
    {
        rainmax = rainLevel;
        x_mv.clear();
        crds.clear();
        lftrght.clear();
        rainXs.clear();
        rainYs.clear();
        initrain();
    }

}
