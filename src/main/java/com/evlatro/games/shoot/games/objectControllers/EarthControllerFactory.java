/*
 * Creates a new EarthController on each call from the listed arguments; the factory keeps no state
 * of its own, so separate calls produce independent controllers.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class EarthControllerFactory implements ObjectControllerFactory {
    @Override
    public ObjectController create(ObjectControllerListener listener, Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory,List<NameValuePair>paramLists ) {
        return new EarthController(listener,context,world,scene,noOfSourceAtTheSameTime,totalAvailableSource,renderWidth,renderHeight,scale,liftRate,liftRateRange, sufficientCompleteValue, score, region, motionFactory);

    }
}
