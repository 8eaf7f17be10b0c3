/*
 * Passes MultitouchView's setup, render and touch callbacks to a GameController and answers that
 * controller's events. setup builds the controller from the factories held in GameConfiguration,
 * hides the activity's back button and starts the level in UserInfoSingleton.mCurrentLevel.
 * Finishing the game closes the host activity, which returns control to LevelSelectActivity. The
 * share dialog is started with request code 101, which GameActivity handles.
 */
package com.evlatro.games.BigHeadBuddha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evlatro.games.shoot.games.GameController;
import com.evlatro.games.shoot.games.GameControllerListener;

public class GameView extends MultitouchView implements GameControllerListener {

	private GameController          mGameController = null ;
	private UserInfoSingleton       mUserInfoSingleton ;
	private GameConfiguration       mGameConfiguration;
    public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Turns off the touch-point markers that MultitouchView would otherwise draw.
		mShowTouchPoint = false ;
		mUserInfoSingleton = UserInfoSingleton.getIntance(context) ;
		mGameConfiguration = GameConfiguration.getIntance(context);
	}

	@Override
	protected void setup(int width, int height, float scale)
	{
        // The header UI controller is built first and handed to the game controller factory,
        // together with the view's size and scale.
        mGameController = GameConfiguration.mGameControllerFactory
                .create(this, getContext(), width, height, scale, GameConfiguration.mHeaderUIControllerFactory.create(getContext(), width, height));
        Button back_btn = (Button) ((Activity) getContext()).findViewById(R.id.back_btn);
        // GONE hides the button until GameActivity shows it again when the share dialog returns.
        back_btn.setVisibility(View.GONE);

        // Starts the level the level-select screen stored in mCurrentLevel.
        mGameController.Start(mGameConfiguration.getConfiguration(mUserInfoSingleton.mCurrentLevel));
	}

	@Override
	protected void startRender(Canvas canvas, long dt)
	{
		mGameController.startRender(canvas, dt);
	}

	@Override
	protected void endRender(Canvas canvas, long dt)
	{
		mGameController.endRender(canvas, dt);
	}

	@Override
	protected void onTouch(int pointId, float x, float y)
	{
		mGameController.onTouch(pointId, x, y);
	}

	@Override
	protected void onUnTouch(int pointId)
	{
		mGameController.onUnTouch(pointId);
	}

	@Override
	protected void onTouchMove(int pointId, float x, float y)
	{
		mGameController.onTouchMove(pointId, x, y);
	}

	@Override
	public void gameCompleted()
	{
		((Activity) this.getContext()).finish();
	}


    @Override
    public void showShareFbDialog() {

        // open the screen
        Intent share_fb_dialog = new Intent(((Activity) this.getContext()), FbShareDialogActivity.class);
        ((Activity)this.getContext()).startActivityForResult(share_fb_dialog, 101);
    }

    /**
     * GameActivity calls this after the user chooses to share, to get the bitmap it posts.
     */
    public Bitmap getShareToFacebookImage() {
        return mGameController.getShareToFacebookImage();
    }

}
