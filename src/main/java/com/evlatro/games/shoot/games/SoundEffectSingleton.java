/*
 * Lazily builds one shared set of MediaPlayer objects, each preloaded from a raw sound resource,
 * and offers one play method per effect that starts the matching player. Balloon pops draw on a
 * pool of ten players so several pops can sound together, while every other effect has a single
 * player. The looping background-music player is public, so callers start and stop it directly.
 * Only playBalloonPop reads the sound setting.
 */
package com.evlatro.games.shoot.games;

import android.content.Context;
import android.media.MediaPlayer;

import com.evlatro.games.BigHeadBuddha.R;
import com.evlatro.games.BigHeadBuddha.SettingSingleton;

import java.util.ArrayList;

public class SoundEffectSingleton
{
	/**
	 * Created on the first getIntance call; the context given then is kept and reused by every
	 * later call.
	 */
	private static SoundEffectSingleton mInstance = null;	
	private Context mContext = null;
	
	private ArrayList<MediaPlayer> mBalloonPopSoundPlayers = new ArrayList<MediaPlayer>();
	private MediaPlayer mShootSoundPlayer;
	private MediaPlayer mDeadBirdSoundPlayer;
	private MediaPlayer mClickSoundPlayer;
	private MediaPlayer mDeadSoundPlayer;
	private MediaPlayer mThunderSoundPlayer;
	private MediaPlayer mDropDownSoundPlayer;
	private MediaPlayer mDropInWaterSoundPlayer;
	public MediaPlayer mBgMusicPlayer;
	
	protected SoundEffectSingleton(Context context)
	{
		mContext = context;
		
		// Ten players all load the same hit sound, so at most ten pops play at once; a pop
		// requested while all ten are busy makes no sound.
		for(int i = 0; i < 10; i++)
		{
			MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.hit);
			mBalloonPopSoundPlayers.add(mediaPlayer);
		}
		
		mShootSoundPlayer = MediaPlayer.create(context, R.raw.shoot2);
		mDeadBirdSoundPlayer = MediaPlayer.create(context, R.raw.deadbird);
		mClickSoundPlayer = MediaPlayer.create(context, R.raw.click);
		mDeadSoundPlayer = MediaPlayer.create(context, R.raw.die);
		mThunderSoundPlayer = MediaPlayer.create(context, R.raw.thunder);
		mDropDownSoundPlayer = MediaPlayer.create(context, R.raw.dropdown);
		mDropInWaterSoundPlayer = MediaPlayer.create(context, R.raw.dropinwater);
		
		mBgMusicPlayer = MediaPlayer.create(context, R.raw.synth_magic);
		// Looping is set once here, so callers only need to start and pause the music.
		mBgMusicPlayer.setLooping(true);
	}
	
	public static SoundEffectSingleton getIntance(Context context)
	{
		// The first caller's context builds the instance; contexts passed on later calls are
		// ignored.
		if(mInstance == null)
		{
			mInstance = new SoundEffectSingleton(context);
		}
		return mInstance;
	}
	
	public void playBalloonPop()
	{
		// With sound disabled it returns before any pool player is touched.
		if(SettingSingleton.getIntance(mContext).getEnableSound() == false)
			return;
		
		// Play on the first player that is not busy, so pops can overlap
		for(MediaPlayer item : mBalloonPopSoundPlayers)
		{
			if(item.isPlaying() == false)
			{
				item.start();
				break;
			}
		}
	}
	
	/**
	 * Starts the click player directly, without the sound-setting check that playBalloonPop makes.
	 */
	public void playClick()
	{
		mClickSoundPlayer.start();
	}
	
	public void playDie()
	{
		mDeadSoundPlayer.start();
	}
	
	public void playDeadBird()
	{
		mDeadBirdSoundPlayer.start();
	}
	
	public void playShoot()
	{
		mShootSoundPlayer.start();
	}
	
	public void playThunder()
	{
		mThunderSoundPlayer.start();
	}
	
	public void playDrop()
	{
		mDropDownSoundPlayer.start();
	}
	
	public void playDropInWater()
	{
		mDropInWaterSoundPlayer.start();
	}
}
