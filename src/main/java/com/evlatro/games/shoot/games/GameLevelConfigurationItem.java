/*
 * Describes one object controller and its child items, and builds them as a tree. create starts a
 * recursive _create with no parent. Each call builds this item's controller through its
 * ObjectControllerFactory, attaches it to the parent if there is one, and then recurses into each
 * child with the new controller as parent. Region coordinates are scaled to render pixels on the
 * way.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evlatro.games.BigHeadBuddha.ConfigurationSingleton;
import com.evlatro.games.shoot.games.objectControllers.ObjectController;
import com.evlatro.games.shoot.games.objectControllers.ObjectControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.ObjectControllerListener;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GameLevelConfigurationItem 
{
	public int NoOfSourceAtTheSameTime;
	public int TotalAvailableSource;
	public MotionFactory MotionFactory;
	public ObjectControllerFactory ObjectControllerFactory;
	public int LiftRate;
	public int LiftRateRange;
	public Rect Region;
	public List<NameValuePair> ParamLists;
	
	public List<GameLevelConfigurationItem> Childs;

	public long Score;
	/**
	 * Passed to the controller, whose isSufficientComplete GameController checks to decide when
	 * the level ends.
	 */
	public long SufficientCompleteValue;
	
	public GameLevelConfigurationItem()
	{
		this.Childs = new ArrayList<GameLevelConfigurationItem>();
		this.ParamLists = new ArrayList<NameValuePair>();
		Score = 0;
		SufficientCompleteValue = 0;
	}
	
	public ObjectController create(ObjectControllerListener listener, Context context, World world, RenderScene scene, int renderWidth, int renderHeight, float scale)
	{
		return _create(listener, context, world, scene, renderWidth, renderHeight, scale, null);
	}

	/**
	 * Region must be non-null because its fields are read unconditionally.
	 */
	protected ObjectController _create(ObjectControllerListener listener, Context context, World world, RenderScene scene, int renderWidth, int renderHeight, float scale, ObjectController masterController)
	{
		// create parent
		float hScale = renderHeight / (ConfigurationSingleton.SCREEN_HEIGHT * scale);
        
		ObjectController controller = ObjectControllerFactory.create(listener, context, world, scene, 
	            this.NoOfSourceAtTheSameTime, this.TotalAvailableSource, renderWidth, renderHeight, scale, LiftRate, LiftRateRange, SufficientCompleteValue, Score, 
	            new RectF(
	            		Region.left * scale, Region.top * hScale * scale, 
	            		Region.right * scale, Region.bottom * hScale * scale), MotionFactory, this.ParamLists);
		
		// Children register with their parent here; the root has none.
		if (masterController != null)
		{
			masterController.addChild(controller);
		}
		
		for(GameLevelConfigurationItem child : this.Childs)
		{
			child._create(listener, context, world, scene, renderWidth, renderHeight, scale, controller);
		}
		
		// Only this item's controller is returned, and its descendants are reachable through
		// addChild.
		return controller;
		
		
	}


}
