package com.evlatro.games.BigHeadBuddha;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide player progress; only score and current level are stored, the other counters live
 * in memory only.
 */
public class UserInfoSingleton {
	private static UserInfoSingleton mInstance = null;
	private SharedPreferences mSharedPreferences = null;
	
	/**
	 * Shares the preferences file with SettingSingleton.
	 */
	public static final String PREFS_NAME = "com.evlatro.games.shoot";
	
	// handle the personal variables
	public long mScore;						// record the score
	public long mStartTime;
	public int mFireCount;					// store the number of fire 
	public int mFireOutBoundCount;			// store the number of fire out of bound
	public int mCurrentLevel;				// store the current playing level
	
	/**
     * Constructor
     */
	protected UserInfoSingleton(SharedPreferences settings) {
		mSharedPreferences = settings;
		loadSettings();
	}// end of Constructor
	
	/**
	 * Lazy creation without synchronization; the first caller's context opens the preferences.
	 */
	public static UserInfoSingleton getIntance(Context context) {
		if( mInstance == null ) {
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			mInstance = new UserInfoSingleton(settings);
		}
		return mInstance;
	}// end of getIntance
	public void loadSettings() {
		// load all the setting variables
		mScore = mSharedPreferences.getLong("mScore", 0);
		mCurrentLevel = mSharedPreferences.getInt("mCurrentLevel", 0);
	}// end of loadSettings
	/**
	 * Stores only mScore and mCurrentLevel; commit blocks until written.
	 */
	public void saveSettings() {
		// We need an Editor object to make preference changes.
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// save all the setting variables
		editor.putLong("mScore", mScore);
		editor.putInt("mCurrentLevel", mCurrentLevel);
		
		// Commit the edits!
		editor.commit();
	}// end of saveSettings
}// end of UserInfoSingleton
