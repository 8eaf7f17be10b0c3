/*
 * Shows the levels as a grid of thumbnail buttons, three per row, along with the saved score, and
 * launches GameActivity for the chosen level. A thumbnail stays grayed out with its minimum score
 * shown until the score reaches that minimum. A tap on an unlocked level scales the icon down,
 * fades in a waiting screen, then starts the game. When the game returns, onActivityResult
 * restores the icon, saves settings, reruns updateUI and toasts if any levels became unlocked.
 * onCreate also starts level 0 right away.
 */
package com.evlatro.games.BigHeadBuddha;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlatro.games.shoot.games.GameLevelConfiguration;
import com.evlatro.games.shoot.games.SoundEffectSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LevelSelectActivity extends Activity
		implements View.OnClickListener {

	/**
	 * Per-button lock state kept in PrevStatus; NONE marks a button that updateUI has not yet
	 * checked.
	 */
	private static final int NONE = -1;
	private static final int LOCKED_LEVEL = 1;
	private static final int UNLOCKED_LEVEL = 2;

    private UserInfoSingleton mUserInfoSingleton;

	protected int  mScreenHeight;
	protected int  mScreenWidth;

	private ArrayList<LevelButtonDetail> mLevelButtonDetails = new ArrayList<LevelButtonDetail>();
	/**
	 * The icon being animated into a game; while it is set, onClick ignores further taps.
	 */
	private ImageView                   mTouchingIcon = null ;

	private Toast      mToast              = null;

	/**
	 * Cleared and refilled by each updateUI call, which returns this same list.
	 */
	private ArrayList<LevelButtonDetail> mNewUnLockLevelItems = new ArrayList<LevelButtonDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.level_select);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mUserInfoSingleton = UserInfoSingleton.getIntance(this);

		// Get screen width and height
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenHeight = metrics.heightPixels;
		mScreenWidth = metrics.widthPixels;
		
		GameConfiguration gameConfiguration = GameConfiguration.getIntance(this);

		// Draw level buttons
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		LinearLayout layout = rootLayout;
		int i = 0;
		float scale = 0;
		int newWidth = 0;

		long score = mUserInfoSingleton.mScore ;
		for (GameLevelConfiguration configItem : gameConfiguration.mGameLevelConfigurations) {

			// Every third level starts a new horizontal row inside the root layout.
			if (i % 3 == 0) {
				layout = new LinearLayout(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				
				layout.setLayoutParams(layoutParams);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				rootLayout.addView(layout);
			}


			// Returns null when the asset cannot be opened, as getBitmapFromAsset swallows the
			// IOException.
			Bitmap bmp = getBitmapFromAsset(this, configItem.ThumbImageFilename);

			// Width and scale come from the first thumbnail only and are then used for every
			// level. On a 1080-pixel-wide screen, the 10-pixel margins on both sides of three
			// cells take 60 pixels, so each cell is 340 pixels wide; a 200-pixel-wide thumbnail
			// then gives a scale of 1.7.
			if (i == 0) {
				newWidth = (mScreenWidth - (10 * 2 * 3)) / 3;
				scale = (float) newWidth / bmp.getWidth();
			}

			// With scale 1.7, a 150-pixel-tall thumbnail becomes 255 pixels tall.
			int newHeight = (int) (bmp.getHeight() * scale);

			RelativeLayout relativeLayout = new RelativeLayout(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParams.setMargins(10, 10, 10, 10);

			relativeLayout.setLayoutParams(layoutParams);
			layout.addView(relativeLayout);

			ImageView imgView = new ImageView(this);
			RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(
					newWidth, newHeight);

			imgView.setLayoutParams(imageViewLP);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setImageBitmap(bmp);
			// The activity itself handles the click, and onClick finds the level by comparing this
			// ImageView against the stored details.
			imgView.setOnClickListener(this);
			relativeLayout.addView(imgView);
			
			TextView textView = new TextView(this);
			RelativeLayout.LayoutParams textViewLP = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			textViewLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			
			textView.setLayoutParams(textViewLP);
			textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
			textView.setTextColor(Color.WHITE);
			// The minimum score is shown centered over the thumbnail; updateUI hides it once the
			// level is unlocked.
			textView.setText(String.valueOf(configItem.MinScore));
			relativeLayout.addView(textView);

			LevelButtonDetail detail = new LevelButtonDetail();
			detail.ImageView = imgView;
			detail.TextView  = textView;
			// Level is the position in mGameLevelConfigurations, the index that GameView uses to
			// pick the configuration.
			detail.Level     = i;
			detail.MinScore  = configItem.MinScore;
			// NONE here makes the first updateUI call treat already-unlocked levels as unchanged,
			// so they do not trigger the unlock toast.
			detail.PrevStatus = NONE ;
			mLevelButtonDetails.add(detail);

			i++;
		}
		////////////////////////////////////////////////////////

		updateUI() ;

		// Update the score
		TextView scoreText = (TextView) findViewById(R.id.score);

		// Zero-padded to five digits, so a score of 42 shows as "00042".
		scoreText.setText(String.format("%05d", score));
		
		// Resize the button images
		ImageView headerImageView = (ImageView) findViewById(R.id.headerImg);
		Bitmap headerBmp = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.levelselectheader)).getBitmap();

		headerImageView.getLayoutParams().width = mScreenWidth;
		// scale is reused here for the header, so the back button below is scaled by the header's
		// width ratio, not by the thumbnail ratio.
		scale = (float) mScreenWidth / headerBmp.getWidth();
		headerImageView.getLayoutParams().height = (int) (headerBmp
				.getHeight() * scale);

		Button backBtn = (Button) findViewById(R.id.backButton);
		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.back_button1);
		backBtn.getLayoutParams().width = (int) (bd.getBitmap().getWidth() * scale);
		backBtn.getLayoutParams().height = (int) (bd.getBitmap().getHeight() * scale);

        SoundEffectSingleton.getIntance(this);

        // Starts level 0 at once, without waiting for a tap; its result later comes back through
        // onActivityResult like any other level.
        mUserInfoSingleton.mCurrentLevel = 0 ;
        playGame();
	}

	/**
	 * Decodes an asset into a bitmap and closes the stream. If the asset cannot be opened, the
	 * IOException is ignored and null is returned.
	 */
	protected Bitmap getBitmapFromAsset(Context context, String filePath) {
		AssetManager assetManager = context.getAssets();

		Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
		}

		return bitmap;
	}

	private void showWaitingAfterPlay() {
		
		// Animation at the spot of playing level
		LinearLayout waitingScreen = (LinearLayout) findViewById(R.id.waitingScreen);

		// Starting from alpha 0 before making the view visible avoids a one-frame flash at full
		// opacity.
		waitingScreen.setAlpha(0.0f);
		waitingScreen.setVisibility(View.VISIBLE);

		ObjectAnimator transAnim = ObjectAnimator.ofFloat(waitingScreen,
				"alpha", 0.0f, 0.6f);

		transAnim.setDuration(500);
		transAnim.addListener(new Animator.AnimatorListener() {
			public void onAnimationStart(Animator a) {}

			public void onAnimationRepeat(Animator a) {}

			// The game launches only after the 500 ms fade-in, the second of the two animations
			// started by onClick.
			public void onAnimationEnd(Animator a) {
				playGame();
			}

			public void onAnimationCancel(Animator a) {}
		});

		transAnim.start();
	}

	private void playGame() {
		Intent game = new Intent(this, GameActivity.class);
		
		// Request code 1 is ignored by onActivityResult, which runs the same reset whatever the
		// code is.
		startActivityForResult(game, 1);
	}

	@Override
	public void onClick(View v) {

		// Any lock message still showing is dismissed on every tap, even one that is then ignored.
		if (mToast != null) {
			mToast.cancel() ;
			mToast = null ;
		}

		// Blocks a second launch while an icon is animating or a game is running, until
		// onActivityResult clears this.
		if(mTouchingIcon != null) {
			return;
		}

		for (LevelButtonDetail item : mLevelButtonDetails) {
			if (item.ImageView != v) {
				continue;
			} else {
				// Check the prerequisite of opening this level.
				if(mUserInfoSingleton.mScore >= item.MinScore) {

					// Set before the animations start, so taps during the 200 ms scale-down are
					// already ignored.
					mTouchingIcon = (ImageView) v ;

					// Scale the touched icon down before starting the level.
					ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 0.8f);
					ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 0.8f);

					scaleDownX.setDuration(200);
					scaleDownY.setDuration(200);

					AnimatorSet scaleDown = new AnimatorSet();
					scaleDown.play(scaleDownX).with(scaleDownY);

					scaleDown.addListener(new Animator.AnimatorListener() {
						public void onAnimationStart(Animator a) {}
						public void onAnimationRepeat(Animator a) {}
						public void onAnimationEnd(Animator a) {
							showWaitingAfterPlay();
						}

						public void onAnimationCancel(Animator a) {}
					});

					scaleDown.start();
					// Stored now; GameView reads it once the game activity starts after the fade.
					mUserInfoSingleton.mCurrentLevel = item.Level ;

				} else {
					// For a locked level, a toast names the required score, built from two string
					// resources with the MinScore value between them.
					showToast(getResources().getString(R.string.lockLevelMsg1) + " " +
							item.MinScore +
							" " +
                            getResources().getString(R.string.lockLevelMsg2));
				}

				return;
			}
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Undoes the 0.8 scale-down that onClick applied, so the icon is back at normal size when
		// the user returns.
		if(mTouchingIcon != null) {
			mTouchingIcon.setScaleX(1.0f);
			mTouchingIcon.setScaleY(1.0f);
		}

		mTouchingIcon = null ;		

		LinearLayout waitingScreen = (LinearLayout) findViewById(R.id.waitingScreen);
		waitingScreen.setVisibility(View.GONE);

        // Settings are saved before updateUI so the score shown matches what was stored.
        mUserInfoSingleton.saveSettings();

		// The game may have raised mScore; any level that crossed its MinScore since the last call
		// is returned here.
		List<LevelButtonDetail> newUnlockedLevelList = updateUI() ;
		if(newUnlockedLevelList.size() > 0) {
			showToast(getResources().getString(R.string.unLockMsg)) ;
		}
    }

	/**
	 * Refreshes the score text, then grays out and labels every level whose MinScore is above the
	 * score, and clears the filter and label on the others. A level counts as newly unlocked only
	 * when its previous status was LOCKED_LEVEL. For example, with MinScore 500, a score going
	 * from 300 to 600 between two calls adds that level to the list.
	 */
	private List<LevelButtonDetail> updateUI() {
		// Update the fade of each icon

		mNewUnLockLevelItems.clear() ;

		long score = mUserInfoSingleton.mScore;
		TextView scoreText = (TextView) findViewById(R.id.score);
		scoreText.setText(String.format("%05d", score));

		for(LevelButtonDetail item : mLevelButtonDetails) {

			if(score < item.MinScore) {

				item.PrevStatus = LOCKED_LEVEL ;

				// MULTIPLY with gray darkens the thumbnail instead of replacing its colors.
				item.ImageView.getDrawable().setColorFilter(
						Color.GRAY, PorterDuff.Mode.MULTIPLY);

				item.TextView.setVisibility(View.VISIBLE);
			}
			else {
				// Detect the case of changing
				if(item.PrevStatus!= NONE && item.PrevStatus == LOCKED_LEVEL) {
					mNewUnLockLevelItems.add(item);
				}

				item.PrevStatus = UNLOCKED_LEVEL ;

				item.ImageView.getDrawable().clearColorFilter();

				item.TextView.setVisibility(View.GONE);
			}
		}

		// This is the member list, so a later updateUI call clears the list a caller is holding.
		return mNewUnLockLevelItems ;
	}

	/**
	 * Cancels any toast still showing before showing the new one, so messages replace each other.
	 */
	private void showToast(String msg) {

		if (mToast != null) {
			mToast.cancel();

			mToast = null;
		}

		mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		mToast.show();
	}

	/**
	 * Links one grid cell's views to its level index, unlock threshold and last seen lock state.
	 */
	private class LevelButtonDetail {
		public ImageView ImageView ;
		public int       Level     ;
		public long        MinScore  ;
		public int       PrevStatus ;
		public TextView  TextView ;

	}
}
