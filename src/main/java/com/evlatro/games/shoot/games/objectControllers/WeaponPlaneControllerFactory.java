/*
 * Builds a WeaponPlaneController through the generic controller factory interface, passing every
 * constructor argument straight through unchanged.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class WeaponPlaneControllerFactory implements ObjectControllerFactory
{

    /**
     * The params list is never read, so name-value pairs given to this factory have no effect on
     * the controller it returns.
     */
    @Override
    public ObjectController create(ObjectControllerListener objectControllerListener, Context context, World world,
            RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int width, int height,
            float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF borderFence,
            MotionFactory motionFactory, List<NameValuePair> params)
    {
        return new WeaponPlaneController(objectControllerListener,
                                            context,
                                            world,
                                            scene,
                                            noOfSourceAtTheSameTime, 
                                            totalAvailableSource, 
                                            width, 
                                            height, 
                                            scale,
                                            liftRate,
                                            liftRateRange, 
                                            sufficientCompleteValue, 
                                            score,
                                            borderFence,
                                            motionFactory);
    }

}
