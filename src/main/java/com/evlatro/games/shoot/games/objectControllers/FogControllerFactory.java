/*
 * Creates fog controllers that all share the foreground file and level given to this factory's
 * constructor. The other arguments are passed to each new FogController unchanged.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class FogControllerFactory implements ObjectControllerFactory {
    /**
     * Image file and level fixed when the factory is built and reused for every controller it
     * makes.
     */
    private String mForegroundFilename ;
    private int mLevel;
    public FogControllerFactory(String foregroundFilename, int level) {
        mForegroundFilename = foregroundFilename;
        mLevel = level;
    }
    @Override
    public ObjectController create(ObjectControllerListener listener, Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory, List<NameValuePair>paramLists ) {
        return  new FogController(listener,context,world,scene,noOfSourceAtTheSameTime,totalAvailableSource,renderWidth,renderHeight,scale,liftRate,liftRateRange,
                sufficientCompleteValue,score,region, motionFactory,mForegroundFilename,mLevel);
   }
}
