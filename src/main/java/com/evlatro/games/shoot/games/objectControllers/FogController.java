/*
 * Overlays fog on the game. The constructor builds a fog element from a foreground image file and
 * a level and gives it z-order 10. Each render call adds that element to the shared scene instead
 * of drawing on the canvas itself. The touch and out-of-bound callbacks do nothing.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.FogElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

public class FogController extends ObjectController {
    private Paint mGrayColorFilterPaint = new Paint();
    private FogElement mFogElement;
    public FogController(ObjectControllerListener listener, Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale, int liftRate, int liftRateRange,
                         long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory, String foregroundFilename, int level) {
        super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale,liftRate,liftRateRange,sufficientCompleteValue,score, region, motionFactory);
        mFogElement = new FogElement(world,context,scale,renderWidth,renderHeight,foregroundFilename,level);
        mFogElement.mZorder = 10;

        // A saturation of 0 gives a colour matrix that turns colours to gray; the filter is kept
        // in mGrayColorFilterPaint.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        mGrayColorFilterPaint.setColorFilter(f);
    }
    @Override
    protected void render(Canvas canvas, long dt, Paint colorFilterPaint) {
        // Nothing is drawn on the canvas here; on every render call the fog element, with the
        // z-order set in the constructor, is added to mScene.
        mScene.addToScene(mFogElement);
    }

    @Override
    public void onTouch(int pointId, float x, float y) {

    }

    @Override
    public void onUnTouch(int pointId) {

    }

    @Override
    public void onTouchMove(int pointId, float x, float y) {

    }

    @Override
    public void onOutBound(MovingElement caller) {
    }

}
