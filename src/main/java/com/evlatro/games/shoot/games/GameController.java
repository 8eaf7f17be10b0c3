/*
 * Runs a sequence of levels and draws each frame as a small state machine. Start loads the first
 * level, and startLevel builds the background scene, the foreground image and one object
 * controller tree per config item, then shows the mission screen. endRender draws the current
 * state: the mission screen for just over 3000 ms, then play, then a game-over or win screen that
 * calls the listener's gameCompleted after another 3000 ms. The timed screens share the mDt
 * counter. Touches reach the controllers only during play, and the controllers report back through
 * the ObjectControllerListener callbacks.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.evlatro.games.BigHeadBuddha.GameConfiguration;
import com.evlatro.games.BigHeadBuddha.R;
import com.evlatro.games.BigHeadBuddha.UserInfoSingleton;
import com.evlatro.games.shoot.MovingElements.AnimatedScene;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.StaticElement;
import com.evlatro.games.shoot.games.objectControllers.ObjectController;
import com.evlatro.games.shoot.games.objectControllers.ObjectControllerListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GameController implements ObjectControllerListener
{
	private GameLevelConfiguration mGameLevelConfiguration;
	protected GameControllerListener mGameControllerListener;
	protected HeaderUIController mHeaderUIController;
	protected Context mContext;
	protected int mRenderWidth;
	protected int mRenderHeight;
	protected float mScale;
	/**
	 * Root controllers for the current level, rebuilt by startLevel; each is run every frame and
	 * gets every touch during play.
	 */
	protected List<ObjectController> mObjectControllers;
	/**
	 * Passed to each controller at creation; drawn after the controllers, and RenderScene.render
	 * empties it afterwards.
	 */
	protected RenderScene mScene;
	/**
	 * Covers the whole render area, for the optional background fill.
	 */
	protected Rect mRect;
	protected AnimatedScene mBgAnimatedScene;
	protected Bitmap mTopLevelImage = null;
	protected Paint mTitleTextPaint = new Paint();
	protected Paint mTitleTextOutlinePaint = new Paint();
	protected Paint mTextPaint = new Paint();
	/**
	 * Given a zero-saturation filter in the constructor, so the frozen scene behind the game-over
	 * text draws in gray.
	 */
	protected Paint mGrayColorFilterPaint = new Paint();
	/**
	 * Both come from the current level and are null when the level sets none.
	 */
	protected Paint mFillBackgroundPaint = null;
	protected Paint mPlayingColorFilter = null;
	protected UserInfoSingleton mUserInfoSingleton = null;
	protected static final int GAME_STATE_NONE = 0;
	protected static final int GAME_STATE_MISSION = 1;
	protected static final int GAME_STATE_PLAYING = 2;
	protected static final int GAME_STATE_GAMEOVER = 3;
	protected static final int GAME_STATE_WINLEVEL = 4;
	/**
	 * Drives what endRender draws and whether touches are forwarded.
	 */
	protected int mState = GAME_STATE_NONE;
	/**
	 * Milliseconds accumulated by the mission, win and game-over screens; reset to 0 once it
	 * passes 3000.
	 */
	protected int mDt = 0;
	/**
	 * Index into GameLevels of the level being played; winLevelHandle advances it.
	 */
	protected int mLevelIndex = 0;
	private List<ObjectController> mSufficientSourceController = new ArrayList<ObjectController>();
	/**
	 * Shared by the background scene and every controller of a level; cleared when each level
	 * starts.
	 */
	private World mWorld = new World();
	
	public GameController (GameControllerListener listener, Context context, int renderWidth, int renderHeight, float scale, HeaderUIController headerUIController)
	{
		mHeaderUIController = headerUIController;
		mUserInfoSingleton = UserInfoSingleton.getIntance(context);
		mGameControllerListener = listener;
		mContext = context;
		mRenderWidth = renderWidth;
		mRenderHeight = renderHeight;
		mScale = scale;
		mRect = new Rect(0, 0, renderWidth, renderHeight);
		mScene = new RenderScene();
		mObjectControllers = new ArrayList<ObjectController>();
		// Text sizes are derived from scale here, so the paints are ready before any screen is
		// drawn.
		createTitleTextPaint(scale);
		
		//change to gray scale
		ColorMatrix cm = new ColorMatrix();          
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		mGrayColorFilterPaint.setColorFilter(f);
		
	}
	
	/**
	 * Always returns null in this class.
	 */
	public Bitmap  getShareToFacebookImage()
	{
		return null;
	}
	
	/**
	 * Title size is the first whole size at which "O" measures at least 60 * scale. The outline
	 * paint copies that size and strokes 2 px in black under the white fill. Body text is fitted
	 * to 30 * scale.
	 */
	protected void createTitleTextPaint(float scale)
	{
		mTitleTextPaint = new Paint();
		mTitleTextPaint.setColor(Color.WHITE);
		mTitleTextPaint.setTextSize(determineMaxTextSize("O", 60 * scale));
		
		mTitleTextOutlinePaint = new Paint();
		mTitleTextOutlinePaint.setColor(Color.BLACK);
		mTitleTextOutlinePaint.setTextSize(mTitleTextPaint.getTextSize());
		mTitleTextOutlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
		mTitleTextOutlinePaint.setStyle(Paint.Style.STROKE);
		mTitleTextOutlinePaint.setStrokeWidth(2);
		
		mTextPaint = new Paint();
		mTextPaint.setColor(Color.WHITE);
		
		mTextPaint.setTextSize(determineMaxTextSize("O", 30 * scale));
	}	

	
	
	/**
	 * The configuration must hold at least one level, or GameLevels.get(0) in startLevel throws
	 * IndexOutOfBoundsException.
	 */
	public void Start(GameLevelConfiguration item)
	{
		mLevelIndex = 0;
		mGameLevelConfiguration = item;

		startLevel();
	}
	
	/**
	 * Clears the previous level's controllers and world before building the new ones, so nothing
	 * carries over between levels.
	 */
	private void startLevel()
	{
		mObjectControllers.clear();
		mSufficientSourceController.clear();
		mBgAnimatedScene = null;
		
		GameLevel game = mGameLevelConfiguration.GameLevels.get(mLevelIndex);
		
		mWorld.clearWorld();
		
		
		Bitmap bitmapForAnimatedScene = null;
		// A dynamic background takes precedence over an asset filename. With neither,
		// AnimatedScene receives a null bitmap.
		if(game.BackgroundDynamicBitmap != null)
		{
		    bitmapForAnimatedScene =  game.BackgroundDynamicBitmap.generate(mContext, mRenderWidth, mRenderHeight, mScale);
		}
		else if(game.BackgroundImageFilename != null)
		{
		    bitmapForAnimatedScene = StaticElement.getBitmapFromAsset(mContext,game.BackgroundImageFilename);
		}
		mBgAnimatedScene = new AnimatedScene(mWorld, mContext, mRenderWidth, 
				mRenderHeight, game.SkyImageFilename, bitmapForAnimatedScene, 
				GameConfiguration.mIsAlignMiddle,
				mGameLevelConfiguration.IsStretchAlignWidth);

		mTopLevelImage = game.TopLevelForegroundDynamicBitmap == null ? null :  game.TopLevelForegroundDynamicBitmap.generate(mContext, mRenderWidth, mRenderHeight, mScale);
		
		// Each item builds a whole controller tree whose children are attached inside create, so
		// only the roots go into the list.
		for(GameLevelConfigurationItem subItem : game.ConfigItems)
		{
			ObjectController objController = subItem.create(this, mContext,
					mWorld, mScene, mRenderWidth, mRenderHeight, mScale);
			mObjectControllers.add(objController);
		}
		
		mFillBackgroundPaint = game.FillBackgroundPaint;
		mPlayingColorFilter = game.ColorFilterForEntire;
		
		// Every level, including each one reached through winLevelHandle, opens with its mission
		// screen.
		mState = GAME_STATE_MISSION;
	}
	
	public void startRender(Canvas canvas, long dt) 
	{
	}
	
	/**
	 * Called once per frame with dt in milliseconds; later draws cover earlier ones.
	 */
	public void endRender (Canvas canvas, long dt)
	{
		switch(mState)
		{
		case GAME_STATE_MISSION:
			drawMissionScreen(canvas, dt);
			// init play parameter:
			mUserInfoSingleton.mFireCount = 0; 
			mUserInfoSingleton.mFireOutBoundCount = 0; 
			mUserInfoSingleton.mStartTime = System.currentTimeMillis();
			break;
		case GAME_STATE_PLAYING:
			if (mFillBackgroundPaint != null)
			{
			    canvas.drawRect(mRect, mFillBackgroundPaint);
			}
			
			// The background is drawn without the level's color filter, while the layers above it
			// use it.
			mBgAnimatedScene.render(canvas, dt, null);
			
			for (ObjectController objController: mObjectControllers)
			{
				objController.run(canvas, dt, mPlayingColorFilter);
			}
			
			mScene.render(canvas, dt, mPlayingColorFilter);
			
			if (mTopLevelImage != null)
			{
				canvas.drawBitmap(mTopLevelImage, 0, 0, mPlayingColorFilter);
			}
			
			break;
		case GAME_STATE_GAMEOVER:
			// Same layers as play, but with dt 0 so nothing moves, all drawn through the gray
			// paint before the game-over text.
			mBgAnimatedScene.render(canvas, 0, mGrayColorFilterPaint);
			
			for (ObjectController objController: mObjectControllers)
			{
				objController.run(canvas, 0, mGrayColorFilterPaint);
			}
			
			mScene.render(canvas, 0, mGrayColorFilterPaint);

			if (mTopLevelImage != null)
			{
				canvas.drawBitmap(mTopLevelImage, 0, 0, mGrayColorFilterPaint);
			}

			drawGameOverScreen(canvas, dt);
				
			break;
			
		case GAME_STATE_WINLEVEL:
			drawGameLevelWinScreen(canvas, dt);
			break;
			
		case GAME_STATE_NONE:
		default:
			break;
		}
		
		// The header is skipped on the mission and win screens and drawn over everything else,
		// including GAME_STATE_NONE.
		if (mState != GAME_STATE_MISSION && mState != GAME_STATE_WINLEVEL) {		mHeaderUIController.render(canvas, dt); }
	}
	
	
	/**
	 * Forwards the touch to every root controller during play; in every other state the touch is
	 * dropped.
	 */
	public void onTouch(int pointId, float x, float y)
	{
		switch (mState)
		{
		case GAME_STATE_PLAYING:
			for(ObjectController objController : mObjectControllers)
			{
				objController.touch(pointId, x, y);
			}
			break;
			
		case GAME_STATE_MISSION:
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same state gating as onTouch.
	 */
	public void onUnTouch (int pointId)
	{
		switch (mState)
		{
		case GAME_STATE_PLAYING:

			for(ObjectController objController : mObjectControllers)
			{
				objController.unTouch(pointId);
			}

			break;
			
		case GAME_STATE_MISSION:
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same state gating as onTouch.
	 */
	public void onTouchMove (int pointId, float x, float y)
	{
		switch (mState)
		{
		case GAME_STATE_PLAYING:
			for(ObjectController objController : mObjectControllers)
			{
				objController.touchMove(pointId, x, y);
			}
			break;
		
		case GAME_STATE_MISSION:
			break;
		
		default:
			break;
		}
	}

	/**
	 * Both arguments are ignored. The level ends only when every root controller reports
	 * sufficient completion; an empty list ends it at once.
	 */
	@Override
	public void onUpdateSource(ObjectController caller, int noOfSourceElement) 
	{
		// check win level
		for (ObjectController objController: mObjectControllers)
		{
			if(objController.isSufficientComplete()== false)
			{
				return;
			}
		}
		
		winLevelHandle();
	}
	
	/**
	 * Returns the first whole size at which text measures at least width, so the text may slightly
	 * exceed it. The result is always at least 1.
	 */
	protected int determineMaxTextSize(String text, float width)
	{
		int size = 0;
		Paint p = new Paint();
		do
		{
			size++;
			p.setTextSize(size);
		}
		while (p.measureText(text) < width);
		
		return size;
	}
	
	/**
	 * Reached from the win and game-over screens once their 3000 ms have passed.
	 */
	protected void gameCompleted()
	{
		mGameControllerListener.gameCompleted();
	}
	
	/**
	 * Play starts once the accumulated dt exceeds 3000 ms, and this frame still draws the text.
	 * Text is centred as (width - textWidth) / 2.
	 */
	protected void drawMissionScreen (Canvas canvas, long dt)
	{
		mDt += dt;
		if (mDt > 3000)
		{
			this.mState = GAME_STATE_PLAYING;
			mDt = 0;
		}
		
		GameLevel game = mGameLevelConfiguration.GameLevels.get(mLevelIndex);

		
		// The title appears only before the first level of the sequence and shows mCurrentLevel +
		// 1, so 0 displays as 1.
		if(mLevelIndex == 0)
		{
			String titleText = mContext.getResources().getString(R.string.level) + " " + String.valueOf(mUserInfoSingleton.mCurrentLevel + 1) + " ";
			canvas.drawText(titleText,  (this.mRenderWidth - mTitleTextPaint.measureText(titleText)) / 2, 600 * mScale, mTitleTextPaint);
		}
		canvas.drawText(game.LevelMission,  (this.mRenderWidth - mTextPaint.measureText(game.LevelMission)) / 2, 800 * mScale, mTextPaint);
	}
	

	
	
	/**
	 * This method leaves the state unchanged and only signals completion after 3000 ms.
	 */
	protected void drawGameLevelWinScreen (Canvas canvas, long dt)
	{
		mDt += dt;
		if (mDt > 3000)
		{
			this.gameCompleted();
			mDt = 0;
		}
		
		String titleText = mContext.getResources().getString(R.string.missionCompleted);
		canvas.drawText(titleText,  (this.mRenderWidth - mTitleTextPaint.measureText(titleText)) / 2, 600 * mScale, mTitleTextPaint);
	}
	
	private void drawGameOverScreen (Canvas canvas, long dt)
	{
		mDt += dt;
		if (mDt > 3000)
		{
			this.gameCompleted();
			mDt = 0;
		}
		
		String titleText = mContext.getResources().getString(R.string.gameOver);
		float x = (this.mRenderWidth - mTitleTextPaint.measureText(titleText)) / 2;
		float y = 600 * mScale;
		// The black stroke is drawn first and the white fill is drawn over it at the same spot,
		// giving outlined text.
		canvas.drawText(titleText,  x, y, mTitleTextOutlinePaint);
		canvas.drawText(titleText,  x, y, mTitleTextPaint);
	}

	@Override
	public void onGameOver(ObjectController caller) {
		// From the next frame the scene freezes in gray under the game-over text.
		mState  = GAME_STATE_GAMEOVER;
	}

	@Override
	public void onGameWin(ObjectController caller) {
		// Takes the same path as completing every controller in onUpdateSource.
		winLevelHandle();
		
	}
	/**
	 * With 3 levels, index 2 becomes 3, which is not below 3, so the win screen follows; otherwise
	 * the next level is built and its mission shown.
	 */
	protected void winLevelHandle()
	{
		mLevelIndex++;
		if(mLevelIndex < this.mGameLevelConfiguration.GameLevels.size())
		{
			startLevel();
		}
		else
		{
			mState = GAME_STATE_WINLEVEL;
		}
	}
	

	@Override
	public void onDeadStart(EnergyElement caller) 
	{
		// Adds the element's points to the user's total, which the header shows.
		mUserInfoSingleton.mScore += caller.mScore;
		
	}
	
	/**
	 * Starts counting at initVal + 1, so it never returns less than that, even when initVal
	 * already fits.
	 */
	protected int determineMaxTextSize(int initVal, String text, float width)
	{
		int size = initVal;
		Paint p = new Paint();
		do
		{
			size++;
			p.setTextSize(size);
		}
		while (p.measureText(text) < width);
		
		return size;
	}
	
	/**
	 * Returns null when the asset can't be opened because the IOException is caught, and also when
	 * BitmapFactory can't decode it.
	 */
	protected Bitmap getBitmapFromAsset(Context context, String strName) 
	{
		 AssetManager assetManager = context.getAssets();

		 InputStream istr = null;
		 Bitmap bitmap = null;
		 try 
		 {
		   istr = assetManager.open(strName);
		   bitmap = BitmapFactory.decodeStream(istr);
		   istr.close();
		 } catch (IOException e) 
		 {
		   // handle exception
		 }

		 return bitmap;
	}		
}
