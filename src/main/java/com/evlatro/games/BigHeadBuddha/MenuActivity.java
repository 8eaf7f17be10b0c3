/*
 * Builds and runs the game's main menu screen. onCreate scales a background cover to fill the
 * display, sizes and positions the menu buttons against that cover, links four promotion images to
 * store pages and fades the menu in. Starting a game resets the shared level to 0 and launches
 * GameActivity with request code 1; when that activity returns, onActivityResult shows an
 * interstitial ad. Exiting asks in a dialog whether to send an invite, then cross-fades the menu
 * and cover out and an ending layout in, and that layout's share and exit buttons are enabled once
 * the fade finishes.
 */
package com.evlatro.games.BigHeadBuddha;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.evlatro.games.shoot.games.SoundEffectSingleton;

public class MenuActivity extends Activity {
	/**
	 * Created in onCreate and used in onActivityResult to show an interstitial after a game
	 * returns.
	 */
	private AdmobHandler mAdmobHandler = null;
	/**
	 * Shared user state; this activity only writes mCurrentLevel, which it sets before each game.
	 */
	private UserInfoSingleton mUserInfoSingleton;
	private SoundEffectSingleton mSoundEffectSingleton = null;
	/**
	 * Used both by the share button and by the invite choice in the exit dialog.
	 */
	private FacebookShareLib mFacebookShareLib;
	@Override
    public void onPause() {
        super.onPause();
    	// Assumes onCreate has already set mSoundEffectSingleton; onResume guards against null but
    	// this call does not.
    	mSoundEffectSingleton.mBgMusicPlayer.pause();
    }
	@Override
    public void onResume() {
        super.onResume();
        // Resumes the background music paused in onPause; the null check covers onResume running
        // before the singleton is set.
        if( (mSoundEffectSingleton!=null) && (!mSoundEffectSingleton.mBgMusicPlayer.isPlaying()) )
        	mSoundEffectSingleton.mBgMusicPlayer.start();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
        
        // Stops the screen from dimming while the menu is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        mUserInfoSingleton = UserInfoSingleton.getIntance(this);
		mSoundEffectSingleton = SoundEffectSingleton.getIntance(this);
		mAdmobHandler = new AdmobHandler( (AdView) findViewById(R.id.aView1), this, false );
		mFacebookShareLib = new FacebookShareLib( this );
        
        // Pixel size of the default display, used below to scale the cover, the buttons and the
        // promotion images.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // insert the backgroud cover
        ImageView cover = (ImageView) findViewById(R.id.cover);
    	Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.b_bg)).getBitmap();
    	// The cover fills the screen: scale by width if the scaled height reaches the screen
    	// height, otherwise scale by height. On a 1080x1920 screen, a 720x1280 bitmap gives 1.5
    	// and 1080x1920. An 800x1000 bitmap gives 1.35 and a height of 1350, which is too short,
    	// so the factor becomes 1.92 and the cover is 1536x1920, wider than the screen.
    	float multiply = (float)metrics.widthPixels/(float)(bitmap.getWidth());
    	if( (multiply*(float)bitmap.getHeight()) >= metrics.heightPixels )
    	{		// set by the width
    		cover.getLayoutParams().height = (int)(multiply*bitmap.getHeight());
    		cover.getLayoutParams().width = metrics.widthPixels;
    	}
    	else
    	{		// set by the height
    		multiply = (float)metrics.heightPixels/(float)(bitmap.getHeight());
    		cover.getLayoutParams().width = (int)(multiply*bitmap.getWidth());
    		cover.getLayoutParams().height = metrics.heightPixels;
    	}
        cover.setVisibility(View.VISIBLE);
        // The cover width can exceed the screen width in the height branch. The buttons are placed
        // from the cover's right edge, not the screen's.
        float coverLength = cover.getLayoutParams().width;
        
        // set common attributes for menu buttons
        RelativeLayout menu_layout = (RelativeLayout) findViewById(R.id.menu_layout);
        // Margins are written for a layout 1080 px wide and scaled from that; a 720 px screen
        // gives about 0.667 and a 40 px gap.
        float multiplierMenu = (float)metrics.widthPixels/1080.0f;
        // Only this bitmap's dimensions are read, and all three menu buttons take the size derived
        // from it.
        bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.menu_btn1)).getBitmap();
        
        // settings for start_btn
        Button start_btn = (Button) findViewById(R.id.start_btn);
        // The buttons use the cover's factor multiply rather than multiplierMenu, so they keep
        // their size relative to the background.
        start_btn.getLayoutParams().height = (int)(bitmap.getHeight()*multiply);
        start_btn.getLayoutParams().width = (int)(bitmap.getWidth()*multiply);
    	float gap = 60.0f*multiplierMenu;
    	// Puts each button's right edge 80*multiplierMenu px left of the cover's right edge. For
    	// example, a 1080 cover, a 300 px button and multiplierMenu 1 give a left margin of 700.
    	int marginLeft = (int)(coverLength-(float)start_btn.getLayoutParams().width-80.0f*multiplierMenu);
        ((RelativeLayout.LayoutParams)start_btn.getLayoutParams()).topMargin = (int)gap;
        ((RelativeLayout.LayoutParams)start_btn.getLayoutParams()).leftMargin = marginLeft;
        
        start_btn.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// The level is reset on every start, so each new game begins at level 0.
        		mUserInfoSingleton.mCurrentLevel = 0;
        		playGame();
        	}// end of onClick
        });
        
        // settings for setting_btn
        Button setting_btn = (Button) findViewById(R.id.setting_btn);
        // Same size as start_btn, placed one button height plus two gaps below the top.
        setting_btn.getLayoutParams().height = start_btn.getLayoutParams().height;
        setting_btn.getLayoutParams().width = start_btn.getLayoutParams().width;
    	gap = 60.0f*multiplierMenu;
        ((RelativeLayout.LayoutParams)setting_btn.getLayoutParams()).topMargin = (int)(gap*2.0f+(float)start_btn.getLayoutParams().height);
        ((RelativeLayout.LayoutParams)setting_btn.getLayoutParams()).leftMargin = marginLeft;
        
        setting_btn.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		if( ((View)(v.getParent())).getVisibility()!=View.VISIBLE )
        			return;
        	}// end of onClick
        });
        // GONE also removes it from layout, so its margins have no visible effect.
        setting_btn.setVisibility(View.GONE);
        
        // settings for exit_btn
        Button exit_btn = (Button) findViewById(R.id.exit_btn);
        exit_btn.getLayoutParams().height = start_btn.getLayoutParams().height;
        exit_btn.getLayoutParams().width = start_btn.getLayoutParams().width;
        ((RelativeLayout.LayoutParams)exit_btn.getLayoutParams()).topMargin = (int)(gap*1.5f+(float)start_btn.getLayoutParams().height);
        ((RelativeLayout.LayoutParams)exit_btn.getLayoutParams()).leftMargin = marginLeft;
        
        exit_btn.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		exitGame();
        	}// end of onClick
			
        });
        
        // A single target value animates alpha from its current value to 1, over one second, after
        // a five-second delay.
        ObjectAnimator animStarFadeIn = ObjectAnimator.ofFloat(menu_layout, "alpha", 1.0f);
        animStarFadeIn.setDuration(1000);
        animStarFadeIn.setStartDelay(5000);
        animStarFadeIn.addListener(new AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator animation) { }
			@Override
			public void onAnimationEnd(Animator animation) {
				// The menu buttons are enabled only when the fade-in ends; a cancelled animation
				// leaves them as they were.
				enableMainMenuButtons(true);
			}// end of onAnimationEnd
			@Override
			public void onAnimationRepeat(Animator animation) { }
			@Override
			public void onAnimationStart(Animator animation) { }
        });
        animStarFadeIn.start();
        // insert the menuItems
        Bitmap itemBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher_iwish);
        // All four promotion images share this size, scaled by the cover's factor.
        int imageWidth = (int)(itemBitmap.getWidth()*multiply);
        int imageHeight = (int)(itemBitmap.getHeight()*multiply);
        
    	ImageView item1 = (ImageView) findViewById(R.id.item1);
    	item1.getLayoutParams().width  = imageWidth;
    	item1.getLayoutParams().height = imageHeight;
    	item1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				linkToGooglePlay("https://play.google.com/store/apps/details?id=com.evlatro.applications.lighting");
			}// end of onClick
    	});
    	ImageView item2 = (ImageView) findViewById(R.id.item2);
    	item2.getLayoutParams().width  = imageWidth;
    	item2.getLayoutParams().height = imageHeight;
    	item2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				linkToGooglePlay("https://play.google.com/store/apps/details?id=com.evlatro.games.luckydraw");
			}// end of onClick
    	});
    	ImageView item3 = (ImageView) findViewById(R.id.item3);
    	item3.getLayoutParams().width  = imageWidth;
    	item3.getLayoutParams().height = imageHeight;
    	item3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				linkToGooglePlay("https://play.google.com/store/apps/details?id=com.livewallpaper.christmas.xmas1");
			}// end of onClick
    	});
    	ImageView item4 = (ImageView) findViewById(R.id.item4);
    	item4.getLayoutParams().width  = imageWidth;
    	item4.getLayoutParams().height = imageHeight;
    	item4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				linkToGooglePlay("https://play.google.com/store/apps/details?id=com.evlatro.tools.Pinwheel");
			}// end of onClick
    	});
    	
        Button exitButton = (Button) findViewById(R.id.button_exit);
        exitButton.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// Clicks are ignored unless the button's parent is VISIBLE.
        		if( ((View)(v.getParent())).getVisibility()!=View.VISIBLE )
        			return;
        		MenuActivity.this.finish();
        	}// end of onClick
        });
        Button shareButton = (Button) findViewById(R.id.button_share);
        shareButton.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		if( ((View)(v.getParent())).getVisibility()!=View.VISIBLE )
        			return;
				// The post title is the app name, and the description joins two mission strings; a
				// store link and an image link are also passed.
				String postToFbTitle = MenuActivity.this.getResources().getString(R.string.app_name);
				String postToFbDescription = MenuActivity.this.getResources().getString(R.string.mission_1)+
						MenuActivity.this.getResources().getString(R.string.mission_2);
				mFacebookShareLib.postStatusUpdate(postToFbTitle, postToFbDescription, 
						"https://play.google.com/store/apps/details?id=com.evlatro.games.BigHeadBuddha",
						"https://media.example/android-apps/bighead/buddha.jpg");
				// A waiting toast is shown as soon as the post is requested.
				showWaiting();
        	}// end of onClick
        });
        
        // Only the width and height were needed, and both are already copied into layout params,
        // so the pixels are released here.
        itemBitmap.recycle();
    }// end of onCreate
	
	private void enableMainMenuButtons(boolean isEnable) {
    	// Buttons are looked up by id on each call instead of being kept as fields.
    	Button start_btn = (Button) findViewById(R.id.start_btn);
    	Button setting_btn = (Button) findViewById(R.id.setting_btn);
    	Button exit_btn = (Button) findViewById(R.id.exit_btn);
    	start_btn.setEnabled(isEnable);
    	setting_btn.setEnabled(isEnable);
    	exit_btn.setEnabled(isEnable);
	}// end of enableMainMenuButtons

	/**
	 * Link to the corresponding google play.
	 * @param link The google play link to be link to.
	 */
	protected void linkToGooglePlay(String link) {
		// Any failure, such as no app able to open the link, is shown as a long toast with the
		// exception message rather than crashing.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(link));
			startActivity(i);
		} catch (Exception ex) {
			Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 matches the request code in playGame. The result code and data are ignored, and
		// other codes do nothing.
		switch( requestCode ) {
		case 1:
			mAdmobHandler.showInterstitial();
			break;
		}
	}// end of onActivityResult

	private void playGame() {
		// The click sound plays first, then the game activity starts.
		mSoundEffectSingleton.playClick();
        Intent i = new Intent( this, GameActivity.class );
		startActivityForResult(i, 1);
    }// end of playGame
	
	private void exitGame() {
		mSoundEffectSingleton.playClick();
		// Both answers disable the menu and run the exit animation; a yes answer first sends an
		// invite and shows the waiting toast.
		new AlertDialog.Builder(this).setMessage( getResources().getString(R.string.invite) )
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Disabling the menu first stops further start or exit clicks while it fades
					// out.
					enableMainMenuButtons(false);
					mFacebookShareLib.invite("https://fb.me/YOUR_APP_LINK_ID", "https://media.example/android-apps/bighead/buddha.jpg");
					showWaiting();
					exitGameHandle();
				}// end of onClick
			}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					enableMainMenuButtons(false);
					exitGameHandle();
				}// end of onClick
			}).show();
	}// end of exitGame
	
	private void exitGameHandle() {
		// The ad view is removed before the cross-fade so it does not stay on the ending screen.
		AdView aView = (AdView)findViewById(R.id.aView1);
		aView.setVisibility(View.GONE);
    	RelativeLayout menu_layout = (RelativeLayout) findViewById(R.id.menu_layout);
		LinearLayout ending_layout = (LinearLayout) findViewById(R.id.ending_layout);
		// The menu and the cover fade out over one second, starting at once. The ending layout
		// waits one second, then fades in over one second, so it appears only after they are gone,
		// whatever order the animators start in.
		ObjectAnimator animStarFadeOut = ObjectAnimator.ofFloat(menu_layout, "alpha", 0.0f);
		animStarFadeOut.setDuration(1000);
		animStarFadeOut.setStartDelay(0);
        ImageView cover = (ImageView) findViewById(R.id.cover);
		ObjectAnimator animStarFadeOut2 = ObjectAnimator.ofFloat(cover, "alpha", 0.0f);
		animStarFadeOut2.setDuration(1000);
		animStarFadeOut2.setStartDelay(0);
		ObjectAnimator animStarFadeIn = ObjectAnimator.ofFloat(ending_layout, "alpha", 1.0f);
		animStarFadeIn.setDuration(1000);
		animStarFadeIn.setStartDelay(1000);
		animStarFadeIn.addListener(new AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator animation) { }
			@Override
			public void onAnimationEnd(Animator animation) {
				((Button) findViewById(R.id.button_share)).setEnabled(true);
				((Button) findViewById(R.id.button_share)).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.button_exit)).setEnabled(true);
				((Button) findViewById(R.id.button_exit)).setVisibility(View.VISIBLE);
			}// end of onAnimationEnd
			@Override
			public void onAnimationRepeat(Animator animation) { }
			@Override
			public void onAnimationStart(Animator animation) { }
        });
		animStarFadeIn.start();
		animStarFadeOut.start();
		animStarFadeOut2.start();
	}// end of exitGameHandle
	
	public void showWaiting() {
        // A long toast shown after a share or an invite is requested.
        Toast.makeText(this, getResources().getString(R.string.waiting), Toast.LENGTH_LONG).show();
    }
}// end of MenuActivity
