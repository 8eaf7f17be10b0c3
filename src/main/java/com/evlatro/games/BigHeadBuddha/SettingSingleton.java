package com.evlatro.games.BigHeadBuddha;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder for game settings stored in SharedPreferences; loaded once when the instance
 * is created.
 */
public class SettingSingleton {
	private static SettingSingleton mInstance = null;
	private SharedPreferences mSharedPreferences = null;
	
	public static final boolean IsDebugMode		= false;
	/**
	 * Same preferences file as UserInfoSingleton, so keys in the two classes must not collide.
	 */
	public static final String PREFS_NAME = "com.evlatro.games.shoot";
	
	// handle the setting variables
	private int mNoOfPlayers;				// record the player(s)
	private boolean mIsEnableSound;
	private boolean mEnableTurnOffBluetooth;
	private boolean mEnableRemovePairedDevice;
	
	/**
	 * Defaults used both when a key is missing on load and by setToDefault.
	 */
	private final int cDefaultNoOfPlayers	= 1;
	private final boolean cDefaultIsEnableSound = true;
	private final boolean cDefaultEnableTurnOffBluetooth = true;
	private final boolean cDefaultEnableRemovePairedDevice = true;
	
	/**
     * Default Constructor
     */
	protected SettingSingleton() {	}
	
	/**
     * Constructor
     */
	public SettingSingleton(SharedPreferences settings) {
		mSharedPreferences = settings;
		// Values are read once here; later changes in the file are seen only after calling
		// loadSettings again.
		loadSettings();
	}// end of Constructor
	
	/**
	 * Lazy creation without synchronization, so it should be called only from one thread, such as
	 * the UI thread.
	 */
	public static SettingSingleton getIntance(Context context) {
		if( mInstance == null ) {
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			mInstance = new SettingSingleton(settings);
		}
		return mInstance;
	}// end of getIntance
	public void loadSettings() {
		// load all the setting variables
		mNoOfPlayers = mSharedPreferences.getInt("noOfPlayers", cDefaultNoOfPlayers);
		mIsEnableSound = mSharedPreferences.getBoolean("isEnableSound", cDefaultIsEnableSound);
		mEnableTurnOffBluetooth = mSharedPreferences.getBoolean("isEnableTurnOffBluetooth", cDefaultEnableTurnOffBluetooth);
		mEnableRemovePairedDevice = mSharedPreferences.getBoolean("isEnableRemovePairedDevice", cDefaultEnableRemovePairedDevice);
	}// end of loadSettings
	/**
	 * Writes all four values; commit is synchronous and blocks until written.
	 */
	public void save() {
		// We need an Editor object to make preference changes.
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// save all the setting variables
		editor.putInt("noOfPlayers", mNoOfPlayers);
		editor.putBoolean("isEnableSound", mIsEnableSound);
		editor.putBoolean("isEnableTurnOffBluetooth", mEnableTurnOffBluetooth);
		editor.putBoolean("isEnableRemovePairedDevice", mEnableRemovePairedDevice);
		
		// Commit the edits!
		editor.commit();
	}// end of save
	/**
	 * Resets fields in memory only; call save to store them.
	 */
	public void setToDefault() {
		mNoOfPlayers = cDefaultNoOfPlayers;
		mIsEnableSound = cDefaultIsEnableSound;
		mEnableTurnOffBluetooth = cDefaultEnableTurnOffBluetooth;
		mEnableRemovePairedDevice = cDefaultEnableRemovePairedDevice;
	}// end of setToDefault
	public int getNoOfPlayers() {
		return mNoOfPlayers;
	}// end of getNoOfPlayers
	public void setNoOfPlayers(int noOfPlayers) {
		mNoOfPlayers = noOfPlayers;
	}// end of setNoOfPlayers
	public boolean getEnableSound() {
		return mIsEnableSound;
	}// end of getEnableSound
	public void setEnableSound(boolean isEnableSound) {
		mIsEnableSound = isEnableSound;
	}// end of setEnableSound
	public boolean getEnableTurnOffBluetooth() {
		return mEnableTurnOffBluetooth;
	}// end of getEnableTurnOffBluetooth
	public void setEnableTurnOffBluetooth(boolean isEnable) {
		mEnableTurnOffBluetooth = isEnable;
	}// end of setEnableTurnOffBluetooth
	public boolean getEnableRemovePairedDevice() {
		return mEnableRemovePairedDevice;
	}// end of getEnableRemovePairedDevice
	public void setEnableRemovePairedDevice(boolean isEnable) {
		mEnableRemovePairedDevice = isEnable;
	}// end of setEnableRemovePairedDevice
}// end of SettingSingleton
