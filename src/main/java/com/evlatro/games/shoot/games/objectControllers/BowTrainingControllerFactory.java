/*
 * Creates training controllers that all carry the same completed score. The score given to this
 * factory's constructor is stored and applied to each new controller through setCompletedScore
 * right after construction, with the other arguments passed through unchanged.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.RectF;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.List;

import org.apache.http.NameValuePair;

public class BowTrainingControllerFactory implements ObjectControllerFactory {
    /**
     * Reward copied into every controller this factory makes.
     */
    private long mCompletedScore;

    public BowTrainingControllerFactory(long completedScore) {
        mCompletedScore = completedScore;
    }

    @Override
    public ObjectController create(ObjectControllerListener listener, Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory, List<NameValuePair> paramLists) {
        BowTrainingController item =  new BowTrainingController(listener,context,world,scene,noOfSourceAtTheSameTime,totalAvailableSource,renderWidth,renderHeight,scale,liftRate,liftRateRange, sufficientCompleteValue, score, region, motionFactory);
        // Must follow construction; until this call the controller's reward is 0.
        item.setCompletedScore(mCompletedScore);
        return item;

    }
}
