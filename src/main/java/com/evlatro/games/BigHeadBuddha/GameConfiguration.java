/*
 * Builds an ordered list of thirteen level groups on the first getIntance call. Each group is a
 * GameLevelConfiguration holding one or two GameLevel objects made by the private builder methods.
 * Every builder adds a weapon GameLevelConfigurationItem as the level's first top-level item and
 * hangs the target items under it through its Childs list, sometimes with rain or fog items nested
 * one step deeper. Each item pairs a controller factory with a motion factory. Callers fetch a
 * group by position through getConfiguration, so the add order in the constructor fixes each
 * group's index.
 */
package com.evlatro.games.BigHeadBuddha;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.shoot.MovingElements.BuddhaElementFactory;
import com.evlatro.games.shoot.MovingElements.VampireElementFactory;
import com.evlatro.games.shoot.MovingElements.ZombieElementFactory;
import com.evlatro.games.shoot.game.dynamicBitmaps.DynamicBitmapFgScene1;
import com.evlatro.games.shoot.game.dynamicBitmaps.DynamicBitmapScene1;
import com.evlatro.games.shoot.games.BuddhaGameControllerFactory;
import com.evlatro.games.shoot.games.BuddhaHeaderUIControllerFactory;
import com.evlatro.games.shoot.games.GameControllerFactory;
import com.evlatro.games.shoot.games.GameLevel;
import com.evlatro.games.shoot.games.GameLevelConfiguration;
import com.evlatro.games.shoot.games.GameLevelConfigurationItem;
import com.evlatro.games.shoot.games.HeaderUIControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BalloonControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BalloonGroupControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BalloonsLoadingControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BalloonsLoadingWithBoatControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BirdBalloonControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BirdControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BlackBoardBalloonControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.BowTrainingControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.EarthControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.FogControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.RainControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.SnowControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.TargetControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WeaponBlackBoardBowControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WeaponBowControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WeaponBowDarkNightControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WeaponPlaneControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WeaponShootHorseControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WeaponSpearControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.WindmillControllerFactory;
import com.evlatro.games.shoot.games.objectControllers.ZombieControllerFactory;
import com.evlatro.games.shoot.motions.ArrowMotionFactory;
import com.evlatro.games.shoot.motions.BalloonGroupMotionFactory;
import com.evlatro.games.shoot.motions.BalloonLoadingMotionFactory;
import com.evlatro.games.shoot.motions.BalloonMotionFactory;
import com.evlatro.games.shoot.motions.BirdMotionFactory;
import com.evlatro.games.shoot.motions.PeopleForwardMotionFactory;
import com.evlatro.games.shoot.motions.PlaneMotionFactory;
import com.evlatro.games.shoot.motions.RotateMotionFactory;
import com.evlatro.games.shoot.motions.RoundBalloonMotionFactory;
import com.evlatro.games.shoot.motions.StaticBalloonMotionFactory;
import com.evlatro.games.shoot.motions.VampireMotionFactory;
import com.evlatro.games.shoot.motions.WindmillMotionFactory;

import java.util.ArrayList;

/**
 * The level list lives on the instance, while the factory choices and the alignment flag are
 * static. Reading the statics never runs the constructor, so they can be read before any level is
 * built.
 */
public class GameConfiguration {
	/**
	 * Stays null until the first getIntance call. From then on the same instance, with the levels
	 * built on that call, is returned.
	 */
	private static GameConfiguration mInstance = null;
    /**
     * These three fields are public and static, so an assignment anywhere replaces the value for
     * every reader. They are set when the class loads, independently of whether mInstance exists.
     */
    public static GameControllerFactory mGameControllerFactory = new BuddhaGameControllerFactory();
	public static HeaderUIControllerFactory mHeaderUIControllerFactory = new BuddhaHeaderUIControllerFactory();
	public static boolean mIsAlignMiddle = true;

	/**
	 * Position in this list is the key getConfiguration uses. The constructor fills it in add
	 * order, giving indices 0 to 12, so inserting or moving a group shifts the index of every
	 * group after it.
	 */
	public ArrayList<GameLevelConfiguration> mGameLevelConfigurations = new ArrayList<GameLevelConfiguration>();
	
	/**
	 * Only the Context passed on the first call is used, to read the mission strings while the
	 * levels are built. Later calls ignore their argument and return the stored instance
	 * unchanged.
	 */
	public static GameConfiguration getIntance(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new 	GameConfiguration(context);
		}
		
		return mInstance;
	}
	
	/**
	 * Builds every group eagerly, calling each builder it uses once and reading one string
	 * resource per level. All factories, Paints and Rects therefore exist as soon as construction
	 * returns. Because the constructor is public, calling it directly yields a separate list that
	 * getIntance never hands out.
	 */
	public GameConfiguration(Context context)
	{
		// Index 0. IsStretchAlignWidth is set to false only in this group and the next one. Every
		// later group leaves it at whatever GameLevelConfiguration starts with.
		GameLevelConfiguration buddhaLevelConfiguration = new GameLevelConfiguration();
		buddhaLevelConfiguration.MinScore = 0;
		buddhaLevelConfiguration.IsStretchAlignWidth = false;
		buddhaLevelConfiguration.ThumbImageFilename = "thumb_traning1.png";
		buddhaLevelConfiguration.addLevel(createBuddha(context));
		mGameLevelConfigurations.add(buddhaLevelConfiguration);

		
		
		// Index 1 takes createPlaneLevel2, whose target item uses EarthControllerFactory with a
		// RotateMotionFactory.
		GameLevelConfiguration earthLevelConfiguration = new GameLevelConfiguration();
		earthLevelConfiguration.MinScore = 0;
		earthLevelConfiguration.IsStretchAlignWidth = false;
		earthLevelConfiguration.ThumbImageFilename = "thumb_traning1.png";
		earthLevelConfiguration.addLevel(createPlaneLevel2(context));
		mGameLevelConfigurations.add(earthLevelConfiguration);

		
		
		// Index 2 takes createPlaneLevel1. Groups 0 through 5 all reuse the same thumbnail file
		// name, so they cannot be told apart by thumbnail.
		GameLevelConfiguration planeLevelConfiguration = new GameLevelConfiguration();
		planeLevelConfiguration.MinScore = 0;
		planeLevelConfiguration.ThumbImageFilename = "thumb_traning1.png";
		planeLevelConfiguration.addLevel(createPlaneLevel1(context));
		mGameLevelConfigurations.add(planeLevelConfiguration);

		
		
		
		
		// Indices 3 and 4 both build their targets through ZombieControllerFactory. They differ in
		// element factory (ZombieElementFactory against VampireElementFactory), in motion factory
		// and in weapon factory (spear against bow).
		GameLevelConfiguration zombieLevelConfiguration = new GameLevelConfiguration();
		zombieLevelConfiguration.MinScore = 0;
		zombieLevelConfiguration.ThumbImageFilename = "thumb_traning1.png";
		zombieLevelConfiguration.addLevel(zombie1(context));
		mGameLevelConfigurations.add(zombieLevelConfiguration);

		
		GameLevelConfiguration vampireLevelConfiguration = new GameLevelConfiguration();
		vampireLevelConfiguration.MinScore = 0;
		vampireLevelConfiguration.ThumbImageFilename = "thumb_traning1.png";
		vampireLevelConfiguration.addLevel(zombie2(context));
		mGameLevelConfigurations.add(vampireLevelConfiguration);
				
		
		
		
		// Traning Level
		GameLevelConfiguration traningLevelConfiguration = new GameLevelConfiguration();
		// Index 5 holds two levels in addLevel order. The first is the weapon-only level using
		// mission1, the second is the blackboard balloon level.
		traningLevelConfiguration.MinScore = 0;
		traningLevelConfiguration.ThumbImageFilename = "thumb_traning1.png";
		traningLevelConfiguration.addLevel(createTraningLevel(context));
		traningLevelConfiguration.addLevel(createBlackBoardTraningLevel(context));
		mGameLevelConfigurations.add(traningLevelConfiguration);		
		
		// Balloon Level
		GameLevelConfiguration presentLevelConfiguration = new GameLevelConfiguration();
		// Index 6. This group and index 12 share thumb_balloon.png.
		presentLevelConfiguration.MinScore = 0;
		presentLevelConfiguration.ThumbImageFilename = "thumb_balloon.png";
		presentLevelConfiguration.addLevel(createBalloonLevel(context));
		mGameLevelConfigurations.add(presentLevelConfiguration);
		
		// Bird With Balloon Level
		GameLevelConfiguration birdLevelConfiguration = new GameLevelConfiguration();
		// Index 7, two levels. The first mixes plain balloons with one bird; the second uses only
		// BirdBalloonControllerFactory targets.
		birdLevelConfiguration.MinScore = 0;
		birdLevelConfiguration.ThumbImageFilename = "thumb_birdballoon.png";
		birdLevelConfiguration.addLevel(createBirdBalloonLevel1(context));
		birdLevelConfiguration.addLevel(createBirdBalloonLevel2(context));
		mGameLevelConfigurations.add(birdLevelConfiguration);

		// Windmill
		GameLevelConfiguration windmillLevelConfiguration = new GameLevelConfiguration();
		// Index 8, a single level whose targets use WindmillControllerFactory.
		windmillLevelConfiguration.MinScore = 0;
		windmillLevelConfiguration.ThumbImageFilename = "thumb_windmill.png";
		windmillLevelConfiguration.addLevel(createWindmillLevel(context));
		mGameLevelConfigurations.add(windmillLevelConfiguration);

		
		// Balloon in fog
		GameLevelConfiguration fogBalloonLevelConfiguration = new GameLevelConfiguration();
		// Index 9. Both fog levels draw the whole scene through a zero-saturation colour filter;
		// the second level adds one bird target.
		fogBalloonLevelConfiguration.MinScore = 0;
		fogBalloonLevelConfiguration.ThumbImageFilename = "thumb_fog.png";
		fogBalloonLevelConfiguration.addLevel(createFogBalloonLevel1(context));
		fogBalloonLevelConfiguration.addLevel(createFogBalloonLevel2(context));
		mGameLevelConfigurations.add(fogBalloonLevelConfiguration);
		
		// Dark Night
		GameLevelConfiguration darkNightLevelConfiguration = new GameLevelConfiguration();
		// Index 10. Both dark-night levels pass "darknight.png" to their weapon factory and nest a
		// rain item under the balloon item.
		darkNightLevelConfiguration.MinScore = 0;
		darkNightLevelConfiguration.ThumbImageFilename = "thumb_darknight.png";
		darkNightLevelConfiguration.addLevel(createDarkNightevel1(context));
		darkNightLevelConfiguration.addLevel(createDarkNightevel2(context));
		mGameLevelConfigurations.add(darkNightLevelConfiguration);
				
		// Balloon with load
		GameLevelConfiguration balloonWithLoadLevelConfiguration = new GameLevelConfiguration();
		// Index 11. The ground variant comes first, then the boat variant.
		balloonWithLoadLevelConfiguration.MinScore = 0;
		balloonWithLoadLevelConfiguration.ThumbImageFilename = "thumb_load.png";
		balloonWithLoadLevelConfiguration.addLevel(createBalloonsLoadingLevel(context));
		balloonWithLoadLevelConfiguration.addLevel(createBalloonsLoadingWithBoatLevel(context));
		mGameLevelConfigurations.add(balloonWithLoadLevelConfiguration);

		
		
		// Group Balloon Level
		GameLevelConfiguration balloonGroupLevelConfiguration = new GameLevelConfiguration();
		// Index 12, the last group, so getConfiguration accepts positions 0 to 12 only.
		balloonGroupLevelConfiguration.MinScore = 0;
		balloonGroupLevelConfiguration.ThumbImageFilename = "thumb_balloon.png";
		balloonGroupLevelConfiguration.addLevel(createBalloonGroupLevel(context));
		mGameLevelConfigurations.add(balloonGroupLevelConfiguration);
	}
	
	/**
	 * The only level whose weapon item has no children, and the only one using mission1 for
	 * LevelMission. It therefore builds a single GameLevelConfigurationItem.
	 */
	private GameLevel createTraningLevel(Context context)
	{
		GameLevel config = new GameLevel();
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		// BowTrainingControllerFactory is the only weapon factory here built with an int argument
		// (100). Every other weapon factory takes no argument, a file name or a float.
		bowArrowConfig.ObjectControllerFactory = new BowTrainingControllerFactory(100);
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		// A 1080 by 1920 rectangle from the origin. Every weapon item in this class uses this
		// rectangle except the one in createBuddha, which is 200 taller.
		bowArrowConfig.Region = new Rect(0,0, 1080, 1920);
		config.addConfigItem(bowArrowConfig);
		

		
		// Both mission strings come from the Context's resources. This is why every builder takes
		// the Context and why the singleton keeps only the first Context's strings.
		config.LevelMission = context.getResources().getString(R.string.mission1);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = null;

		
		return config;

	}	
	private GameLevel createBlackBoardTraningLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// BlackBoardBalloonControllerFactory pairs with StaticBalloonMotionFactory; no other
		// target item in the class uses that motion factory.
		balloonConfig.ObjectControllerFactory = new BlackBoardBalloonControllerFactory();
		balloonConfig.MotionFactory = new StaticBalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.Score = 10;
		balloonConfig.SufficientCompleteValue = 0;
		// Works out to Rect(60, 200, 1020, 1000): a box 960 wide and 800 high, inset 60 from each
		// side of the 1080 width. The subtractions are constant expressions, so they fold at
		// compile time.
		balloonConfig.Region = new Rect(60, 200, 1080-60, 1200-200);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBlackBoardBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		// The balloon item goes into the weapon item's Childs, not into the level. The GameLevel
		// only receives the weapon through addConfigItem, so the balloons are reached through the
		// weapon.
		bowArrowConfig.Childs.add(balloonConfig);
		bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = null;
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	
	/**
	 * The weapon carries two children in order: the balloon item, then one bird item. The bird's
	 * SufficientCompleteValue is -1, matching the weapon's, while the balloons use 0.
	 */
	private GameLevel createBirdBalloonLevel1(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 3; 
		balloonConfig.LiftRate = 100;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.Score = 100;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		
		// Bird
		GameLevelConfigurationItem birdConfig = new  GameLevelConfigurationItem();
		birdConfig.ObjectControllerFactory = new BirdControllerFactory();
		birdConfig.MotionFactory = new BirdMotionFactory();
		
		birdConfig.NoOfSourceAtTheSameTime = 1;
		birdConfig.TotalAvailableSource = 1; 
		// Here the bird gets -1. In createDarkNightevel2 and createFogBalloonLevel2 the bird
		// instead copies its TotalAvailableSource, which is 1.
		birdConfig.SufficientCompleteValue = -1;
		birdConfig.LiftRate = 100;
		birdConfig.LiftRateRange = 1000;
	    birdConfig.Region = new Rect(0,0, 1080, 1182);

		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    // The weapon Region is assigned between the two Childs.add calls. The child order stays
	    // balloon then bird whatever position this assignment takes.
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);
	    bowArrowConfig.Childs.add(birdConfig);
		

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		// Both bird-balloon levels use the night1.jpg and winter1.png pair, which
		// createWinterLevel also uses.
		config.SkyImageFilename = "night1.jpg";
		config.BackgroundImageFilename = "winter1.png";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	private GameLevel createBirdBalloonLevel2(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// BirdBalloonControllerFactory is paired with BirdMotionFactory, the motion factory the
		// bird items use, rather than with BalloonMotionFactory. This is the only child under this
		// level's weapon.
		balloonConfig.ObjectControllerFactory = new BirdBalloonControllerFactory();
		balloonConfig.MotionFactory = new BirdMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 3; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 100;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = "night1.jpg";
		config.BackgroundImageFilename = "winter1.png";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	// Windmill Level
	private GameLevel createWindmillLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// WindmillControllerFactory with WindmillMotionFactory. TotalAvailableSource is 10 here,
		// against 5 in most single-target levels, with the same 3 for NoOfSourceAtTheSameTime.
		balloonConfig.ObjectControllerFactory = new WindmillControllerFactory();
		balloonConfig.MotionFactory = new WindmillMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 10; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		// sky3.jpg is the same sky image the two loading levels use, here paired with scene2.png.
		config.SkyImageFilename = "sky3.jpg";
		config.BackgroundImageFilename = "scene2.png";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	
	
	// Dark Night
	private GameLevel createDarkNightevel1(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// First dark-night level. The balloon targets sit under the weapon, and a rain item sits
		// under the balloon item, giving the chain level → weapon → balloon → rain.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		

		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		// Both dark-night levels pass "darknight.png" into WeaponBowDarkNightControllerFactory. No
		// other weapon factory in the class receives an image file name.
		bowArrowConfig.ObjectControllerFactory = new WeaponBowDarkNightControllerFactory("darknight.png");
		bowArrowConfig.MotionFactory =  new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		// This line sets the balloon item's SufficientCompleteValue, not the weapon's, even though
		// it sits among the weapon settings. Fields are plain writes, so the balloon item ends
		// with 0, as if the line stood with the other balloon settings.
		balloonConfig.SufficientCompleteValue = 0;
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		// Both dark-night levels leave the sky and background file names null, as the training,
		// blackboard, group and zombie2 levels do.
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = null;
		config.addConfigItem(bowArrowConfig);
		
	     // Rain
		   GameLevelConfigurationItem dayItemConfig = new  GameLevelConfigurationItem();
		   // RainControllerFactory receives the opaque black Color constant. The item has no
		   // motion factory, so a null MotionFactory must be acceptable wherever these items are
		   // consumed.
		   dayItemConfig.ObjectControllerFactory = new RainControllerFactory(Color.BLACK);
		   dayItemConfig.MotionFactory = null;
		   
		   dayItemConfig.NoOfSourceAtTheSameTime = 35;
		   // Rain, fog and snow items all use 35 for NoOfSourceAtTheSameTime, 0 for
		   // TotalAvailableSource and 0 for LiftRate. They never set LiftRateRange, Score or
		   // SufficientCompleteValue, which keep GameLevelConfigurationItem's initial values.
		   dayItemConfig.TotalAvailableSource = 0; 
		   dayItemConfig.LiftRate = 0;
		   dayItemConfig.Region = new Rect(0,0, 1080, 1920);
		   // The rain item is attached to the balloon item after the weapon has already been
		   // handed to the level. By contrast, createWinterLevel adds its snow item to the level
		   // itself as a second top-level item.
		   balloonConfig.Childs.add(dayItemConfig);


		return config;

	}
	private GameLevel createDarkNightevel2(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// Second dark-night level. Unlike level 1, the balloon item's SufficientCompleteValue is
		// never assigned, so it keeps the initial value; the bird's value is derived below.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		
		// Bird
		GameLevelConfigurationItem birdConfig = new  GameLevelConfigurationItem();
		birdConfig.ObjectControllerFactory = new BirdControllerFactory();
		birdConfig.MotionFactory = new BirdMotionFactory();
		
		birdConfig.NoOfSourceAtTheSameTime = 1;
		birdConfig.TotalAvailableSource = 1; 
		birdConfig.LiftRate = 100;
		birdConfig.LiftRateRange = 1000;
		// The bird's TotalAvailableSource is read after it is set to 1, so this stores 1. Moving
		// the line above the TotalAvailableSource assignment would copy whatever value that field
		// held before.
		birdConfig.SufficientCompleteValue = birdConfig.TotalAvailableSource;
	    birdConfig.Region = new Rect(0,0, 1080, 1182);

		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowDarkNightControllerFactory("darknight.png");
		bowArrowConfig.MotionFactory =  new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
		// The children are added balloon first, then bird, and the Region is set afterwards.
		bowArrowConfig.Childs.add(birdConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = null;
		config.addConfigItem(bowArrowConfig);
		
	     // Rain
		   GameLevelConfigurationItem dayItemConfig = new  GameLevelConfigurationItem();
		   dayItemConfig.ObjectControllerFactory = new RainControllerFactory(Color.BLACK);
		   dayItemConfig.MotionFactory = null;
		   
		   dayItemConfig.NoOfSourceAtTheSameTime = 35;
		   dayItemConfig.TotalAvailableSource = 0; 
		   dayItemConfig.LiftRate = 0;
		   dayItemConfig.Region = new Rect(0,0, 1080, 1920);
		   balloonConfig.Childs.add(dayItemConfig);


		return config;

	}
		
	// GroupBalloon
	private GameLevel createBalloonGroupLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// The only target item whose NoOfSourceAtTheSameTime and TotalAvailableSource are equal,
		// both 20. It uses BalloonGroupControllerFactory with BalloonGroupMotionFactory.
		balloonConfig.ObjectControllerFactory = new BalloonGroupControllerFactory();
		balloonConfig.MotionFactory = new BalloonGroupMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 20;
		balloonConfig.TotalAvailableSource = 20; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = null;
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	
	// RoundBalloon
	private GameLevel createRoundBalloonLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// Plain balloons driven by RoundBalloonMotionFactory, with 20 at the same time and 50 in
		// total.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new RoundBalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 20;
		balloonConfig.TotalAvailableSource = 50; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    // This target region covers the full 1080 by 1920 frame, while most balloon targets stop
	    // at 1182 high.
	    balloonConfig.Region = new Rect(0,0, 1080, 1920);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		// sky2.jpg with fg1.png, the same pair createBalloonLevel uses.
		config.SkyImageFilename = "sky2.jpg";
		config.BackgroundImageFilename = "fg1.png";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	
	
	private GameLevel createPlaneLevel1(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// TargetControllerFactory targets move with BalloonMotionFactory under a weapon built from
		// WeaponPlaneControllerFactory. That weapon uses PlaneMotionFactory in place of
		// ArrowMotionFactory.
		balloonConfig.ObjectControllerFactory = new TargetControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    // Works out to Rect(960, 126, 1920, 954): x from 960 to 1920 and y from 126 to 954, a box
	    // 960 wide and 828 high. createPlaneLevel2 uses the same rectangle.
	    balloonConfig.Region = new Rect(960,126, 960 + 960, 126 + 828);
		

		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponPlaneControllerFactory();
		bowArrowConfig.MotionFactory =  new PlaneMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
	    // SkyImageFilename is never assigned in this builder, nor in createBuddha or
	    // createPlaneLevel2, so it keeps GameLevel's initial value.
	    config.BackgroundImageFilename = "plane_bg1.jpg";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	private GameLevel createBuddha(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// ZombieControllerFactory receives 50, 50L, 10, a BuddhaElementFactory and 5. The zombie
		// levels pass 100 and 100 for the first two arguments, and both keep 10 and 5 for the
		// third and fifth.
		balloonConfig.ObjectControllerFactory = new ZombieControllerFactory(50, 50L, 10, new BuddhaElementFactory(),5);
		balloonConfig.MotionFactory = new PeopleForwardMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 8;
		balloonConfig.TotalAvailableSource = 31; 
		// LiftRate 4000 and LiftRateRange 5000, against the 100 and 1000 used by every other
		// target item that sets them.
		balloonConfig.LiftRate = 4000;
		balloonConfig.LiftRateRange = 5000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    // Works out to Rect(0, 900, 1920, 1080): a strip 1920 wide and 180 high whose top edge is
	    // at y = 900.
	    balloonConfig.Region = new Rect(0,900, 1080 + 840, 900 + 180);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		// WeaponShootHorseControllerFactory gets 0.9f here and 0.2f in createPlaneLevel2. Both
		// pair it with PlaneMotionFactory.
		bowArrowConfig.ObjectControllerFactory = new WeaponShootHorseControllerFactory(0.9f);
		bowArrowConfig.MotionFactory =  new PlaneMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 7;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    // A region 1080 wide and 2120 high (1920 + 200), the only weapon region taller than 1920.
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920 + 200);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
	    config.BackgroundImageFilename = "college.jpg";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}

	
	private GameLevel createPlaneLevel2(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// EarthControllerFactory targets rotate through RotateMotionFactory(false), the only
		// rotating motion in the class.
		balloonConfig.ObjectControllerFactory = new EarthControllerFactory();
		balloonConfig.MotionFactory = new RotateMotionFactory(false);
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(960,126, 960 + 960, 126 + 828);
		

		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponShootHorseControllerFactory(0.2f);
		bowArrowConfig.MotionFactory =  new PlaneMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
	    config.BackgroundImageFilename = "background.jpg";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}

	
	private GameLevel zombie1(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// Same ZombieControllerFactory class as createBuddha, with first arguments 100 and 100 and
		// a ZombieElementFactory. The targets move with BalloonMotionFactory.
		balloonConfig.ObjectControllerFactory = new ZombieControllerFactory(100, 100, 10, new ZombieElementFactory(),5);
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		// WeaponSpearControllerFactory is used only in this level; its motion factory is still
		// ArrowMotionFactory.
		bowArrowConfig.ObjectControllerFactory = new WeaponSpearControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = "scene1.jpg";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}
	
	private GameLevel zombie2(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// Vampire targets come from ZombieControllerFactory with a VampireElementFactory and
		// VampireMotionFactory, under the ordinary bow weapon.
		balloonConfig.ObjectControllerFactory = new ZombieControllerFactory(100, 100, 10, new VampireElementFactory(),5);
		balloonConfig.MotionFactory = new VampireMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = null;
		// The only level that sets BackgroundDynamicBitmap and TopLevelForegroundDynamicBitmap. It
		// does so next to null sky and background file names.
		config.BackgroundDynamicBitmap = new DynamicBitmapScene1();
		config.TopLevelForegroundDynamicBitmap = new DynamicBitmapFgScene1();
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}

	// Balloon Level
	private GameLevel createBalloonLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// Plain balloon settings (3, 5, 100, 1000, 0, 10 and a 1080 by 1182 region) that
		// createFogBalloonLevel1 and createWinterLevel repeat exactly.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = "sky2.jpg";
		config.BackgroundImageFilename = "fg1.png";
		config.addConfigItem(bowArrowConfig);
		
		return config;

	}

	
	// Balloon in Fog Level
	private GameLevel createFogBalloonLevel1(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// First fog level. The balloon item has the same settings as createBalloonLevel; the
		// difference lies in the level's paints and the fog child.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);
		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);


		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = "treescene.jpg";
		// A solid white fill paint, Paint.Style.FILL, stored on the level next to the
		// treescene.jpg background.
		config.FillBackgroundPaint = new Paint();
		config.FillBackgroundPaint.setStyle(Paint.Style.FILL);
		config.FillBackgroundPaint.setColor(Color.WHITE);
		config.ColorFilterForEntire = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// A new ColorMatrix starts as the identity. Setting saturation to 0 makes it map each
		// colour to gray, so ColorFilterForEntire carries a grayscale filter.
		cm.setSaturation(0f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm); 
		config.ColorFilterForEntire.setColorFilter(f);
		config.addConfigItem(bowArrowConfig);

		
	     // Fog
		   GameLevelConfigurationItem dayItemConfig = new  GameLevelConfigurationItem();
		   // FogControllerFactory receives the file name "fog.jpg" and 230. The second fog level
		   // passes the same two values.
		   dayItemConfig.ObjectControllerFactory = new FogControllerFactory("fog.jpg",230);
		   dayItemConfig.MotionFactory = null;
		   
		   dayItemConfig.NoOfSourceAtTheSameTime = 35;
		   dayItemConfig.TotalAvailableSource = 0; 
		   dayItemConfig.LiftRate = 0;
		   dayItemConfig.Region = new Rect(0,0, 1080, 1920);
		   // As with rain, the fog item is nested under the balloon item rather than added to the
		   // level directly.
		   balloonConfig.Childs.add(dayItemConfig);

		

		
		return config;

	}
	private GameLevel createFogBalloonLevel2(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// Second fog level. The balloon's SufficientCompleteValue is never assigned, and the
		// bird's copies its total of 1.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		
		// Bird
		GameLevelConfigurationItem birdConfig = new  GameLevelConfigurationItem();
		birdConfig.ObjectControllerFactory = new BirdControllerFactory();
		birdConfig.MotionFactory = new BirdMotionFactory();
		
		birdConfig.NoOfSourceAtTheSameTime = 1;
		birdConfig.TotalAvailableSource = 1; 
		birdConfig.SufficientCompleteValue = birdConfig.TotalAvailableSource;
		birdConfig.LiftRate = 100;
		birdConfig.LiftRateRange = 1000;
	    birdConfig.Region = new Rect(0,0, 1080, 1182);

		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
		bowArrowConfig.Childs.add(birdConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = null;
		config.BackgroundImageFilename = "treescene.jpg";
		config.FillBackgroundPaint = new Paint();
		config.FillBackgroundPaint.setStyle(Paint.Style.FILL);
		config.FillBackgroundPaint.setColor(Color.WHITE);
		config.ColorFilterForEntire = new Paint();
		// Each fog level builds its own ColorMatrix, filter and Paints, so the two levels share
		// none of these objects.
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm); 
		config.ColorFilterForEntire.setColorFilter(f);
		config.addConfigItem(bowArrowConfig);
		
	     // Fog
		   GameLevelConfigurationItem dayItemConfig = new  GameLevelConfigurationItem();
		   dayItemConfig.ObjectControllerFactory = new FogControllerFactory("fog.jpg",230);
		   dayItemConfig.MotionFactory = null;
		   
		   dayItemConfig.NoOfSourceAtTheSameTime = 35;
		   dayItemConfig.TotalAvailableSource = 0; 
		   dayItemConfig.LiftRate = 0;
		   dayItemConfig.Region = new Rect(0,0, 1080, 1920);
		   balloonConfig.Childs.add(dayItemConfig);


		return config;

	}

	
	// Winter Night
	private GameLevel createWinterLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		// The winter level's snow item is added straight to the level through addConfigItem. The
		// level therefore ends with two top-level items, the weapon first and then the snow.
		balloonConfig.ObjectControllerFactory = new BalloonControllerFactory();
		balloonConfig.MotionFactory = new BalloonMotionFactory();
		
		balloonConfig.NoOfSourceAtTheSameTime = 3;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    balloonConfig.Region = new Rect(0,0, 1080, 1182);

		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = "night1.jpg";
		config.BackgroundImageFilename = "winter1.png";
		config.addConfigItem(bowArrowConfig);
		
		
		// Snow
		GameLevelConfigurationItem dayItemConfig = new  GameLevelConfigurationItem();
		// SnowControllerFactory takes no arguments, unlike the rain and fog factories.
		dayItemConfig.ObjectControllerFactory = new SnowControllerFactory();
		dayItemConfig.MotionFactory = null;
			
		dayItemConfig.NoOfSourceAtTheSameTime = 35;
		dayItemConfig.TotalAvailableSource = 0; 
		dayItemConfig.LiftRate = 0;
	    dayItemConfig.Region = new Rect(0,0, 1080, 1920);
		// This is the only place in the class where a second item goes into a GameLevel directly
		// rather than into a Childs list.
		config.addConfigItem(dayItemConfig);
		

		
	
		return config;

	}
	
	// Balloons with load
	private GameLevel createBalloonsLoadingLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		balloonConfig.ObjectControllerFactory = new BalloonsLoadingControllerFactory();
		// BalloonLoadingMotionFactory gets 1 here and 0 in the boat variant, the only difference
		// between the two motion setups.
		balloonConfig.MotionFactory = new BalloonLoadingMotionFactory(1);
		
		// 1 at the same time out of 5 in total, in both loading levels.
		balloonConfig.NoOfSourceAtTheSameTime = 1;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		// On the next statement, 1674 * 1080 is evaluated first (1807920), then divided by 1920 in
		// int arithmetic, giving a bottom edge of 941. Writing 1080 / 1920 first would evaluate to
		// 0 and zero the height.
		balloonConfig.Score = 10;
	    // The bottom is the ground that the loads land on: 1674 of a 1920-high screen, put on the
	    // 1080-high design surface so that it shows.
	    balloonConfig.Region = new Rect(0,0, 1080, 1674 * 1080 / 1920);

		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = "sky3.jpg";
		// The ground variant draws land1.png; the boat variant draws sea1.png, both under
		// sky3.jpg.
		config.BackgroundImageFilename = "land1.png";
		config.addConfigItem(bowArrowConfig);
		

		
	
		return config;

	}
	/**
	 * The boat variant: BalloonLoadingMotionFactory(0) and a region ending at the boat's water line,
	 * 1474 of a 1920-high screen on the 1080-high design surface.
	 */
	private GameLevel createBalloonsLoadingWithBoatLevel(Context context)
	{
		// Items
		GameLevelConfigurationItem balloonConfig = new  GameLevelConfigurationItem();
		balloonConfig.ObjectControllerFactory = new BalloonsLoadingWithBoatControllerFactory();
		balloonConfig.MotionFactory = new BalloonLoadingMotionFactory(0);
		
		balloonConfig.NoOfSourceAtTheSameTime = 1;
		balloonConfig.TotalAvailableSource = 5; 
		balloonConfig.LiftRate = 100;
		balloonConfig.LiftRateRange = 1000;
		balloonConfig.SufficientCompleteValue = 0;
		balloonConfig.Score = 10;
	    // 1474 * 1080 = 1591920, and 1591920 / 1920 truncates to 829, so the rectangle is Rect(0,
	    // 0, 1080, 829). The product must come first, because 1080 / 1920 alone is 0 in int
	    // arithmetic.
	    balloonConfig.Region = new Rect(0,0, 1080, 1474 * 1080 / 1920);

		
		
		// Weapon
		GameLevelConfigurationItem bowArrowConfig = new  GameLevelConfigurationItem();
		bowArrowConfig.ObjectControllerFactory = new WeaponBowControllerFactory();
		bowArrowConfig.MotionFactory = new ArrowMotionFactory();
		
		// Item apply on these weapon
		bowArrowConfig.NoOfSourceAtTheSameTime = 10;
		bowArrowConfig.TotalAvailableSource = 2000;
		bowArrowConfig.LiftRate = 0;
		bowArrowConfig.LiftRateRange = 0; // Always attempt to lift
		bowArrowConfig.SufficientCompleteValue = -1; // Never been complete
		bowArrowConfig.Score = 0; // No Score
		bowArrowConfig.Childs.add(balloonConfig);
	    bowArrowConfig.Region = new Rect(0,0, 1080, 1920);

		GameLevel config = new GameLevel();
		config.LevelMission = context.getResources().getString(R.string.mission2);		
		config.SkyImageFilename = "sky3.jpg";
		config.BackgroundImageFilename = "sea1.png";
		config.addConfigItem(bowArrowConfig);
		

		
	
		return config;

	}
	
	
	/**
	 * Returns the group stored at that position. For example, getConfiguration(5) yields the group
	 * holding the weapon-only level and the blackboard level. ArrayList.get throws
	 * IndexOutOfBoundsException for any level outside 0 to 12.
	 */
	public GameLevelConfiguration getConfiguration(int level)
	{
		return mGameLevelConfigurations.get(level);
	}

}
