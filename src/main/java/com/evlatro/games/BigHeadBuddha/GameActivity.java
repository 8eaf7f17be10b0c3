/*
 * Hosts the game screen: it keeps the display on, ties the shared background music player to the
 * activity lifecycle, sizes and wires the back button, and handles the share dialog's result.
 * GameView hides the back button when a game starts; the result for request code 101 shows it
 * again and, if sharing was chosen, posts the game's share image through FacebookShareLib.
 */
package com.evlatro.games.BigHeadBuddha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.evlatro.games.shoot.games.SoundEffectSingleton;

public class GameActivity extends Activity {
	private SoundEffectSingleton mSoundEffectSingleton = null ;
	private FacebookShareLib         mFacebookShareLib     ;

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the same player object that onResume restarts, since SoundEffectSingleton hands
		// out one shared instance.
		mSoundEffectSingleton.mBgMusicPlayer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// onResume resumes the music that onPause paused, also when a dialog-style screen such as
		// the share dialog only paused this one, but only when the player is not already playing.
		if (mSoundEffectSingleton != null) {
			if (!mSoundEffectSingleton.mBgMusicPlayer.isPlaying()) {
				mSoundEffectSingleton.mBgMusicPlayer.start();
			}
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Fetched before the first onResume runs, which is why onResume finds the singleton set.
		mSoundEffectSingleton = SoundEffectSingleton.getIntance(this);

        // facebook share //////////////////////
        mFacebookShareLib = new FacebookShareLib(this) ;
        ////////////////////////////////////////

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Sizes are scaled against a 1080-pixel-wide layout; on a 720-pixel-wide screen scale is
		// 0.667, so the 183-pixel button becomes 122 pixels square.
		float scale = (float) metrics.widthPixels / 1080.0F;

		Button back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.getLayoutParams().width = (int) (183 * scale);
		back_btn.getLayoutParams().height = (int) (183 * scale);

		back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
                // The click acts only while the button is visible, so it does nothing while the
                // game has it hidden.
                if (view.getVisibility() == View.VISIBLE) {
                    mSoundEffectSingleton.playClick();
                    finish();
                }
			}
		});
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // See which child activity is calling us back.
        switch (requestCode) {
            // 101 is the request code GameView.showShareFbDialog uses; a canceled dialog skips the
            // share, but the back button is still shown below.
            case 101:
                if (resultCode == RESULT_OK) {
                    boolean isShareFb = data.getBooleanExtra("isShareFb", false);
                    // A missing extra reads as false, so no share is posted then.
                    if( isShareFb == true)
                    {
                        GameView gameView = (GameView) findViewById(R.id.gameView);
                        // facebook share //////////////////////////////////////
                        mFacebookShareLib.postPhoto(gameView.getShareToFacebookImage());
                        Toast.makeText(this, getResources().getString(R.string.waiting), Toast.LENGTH_LONG).show();
                        ////////////////////////////////////////////////////////
                    }
                }

                // game over done. show back button
                Button back_btn = (Button) findViewById(R.id.back_btn);
                // Runs for any result code, so the player can always leave once the dialog closes.
                back_btn.setVisibility(View.VISIBLE);

                break;
        }
    }
}
