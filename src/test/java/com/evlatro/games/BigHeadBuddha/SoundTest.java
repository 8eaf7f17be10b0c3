/*
 * Checks the MediaPlayers held by SoundEffectSingleton under Robolectric: background music that
 * follows GameActivity's lifecycle, the thunder and drop effects, and balloon pops that obey the
 * sound setting saved through SettingSingleton. Private players are reached by field name through
 * Host.field. Every test starts from Host.freshApp().
 */
package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.evlatro.games.shoot.games.SoundEffectSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class SoundTest {

	@Before
	public void setUp() throws Exception {
		Host.freshApp();
	}

	@Test
	public void musicPlaysWithTheGameAndPausesWithIt() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		// This one player object is checked through each lifecycle step below.
		MediaPlayer music = SoundEffectSingleton.getIntance(game.get()).mBgMusicPlayer;
		assertTrue(music.isPlaying());
		// A full pause and stop, then restart and resume, must stop the music and start it again.
		game.pause().stop();
		assertFalse(music.isPlaying());
		game.restart().resume();
		assertTrue(music.isPlaying());
		// a dialog-style screen, such as the share dialog at a game's end, only pauses the game
		game.pause();
		assertFalse(music.isPlaying());
		game.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void thunderAndDropEffectsPlay() {
		SoundEffectSingleton sound = SoundEffectSingleton.getIntance(RuntimeEnvironment.getApplication());
		sound.playThunder();
		sound.playDrop();
		sound.playDropInWater();
		// The names are plain strings, so renaming one of these fields fails only when the test
		// runs.
		for (String player : new String[] { "mThunderSoundPlayer", "mDropDownSoundPlayer", "mDropInWaterSoundPlayer" }) {
			assertTrue(player, Host.<MediaPlayer>field(sound, player).isPlaying());
		}
	}

	/**
	 * Plays one pop and counts how many of the pop players are playing; the callers expect 0 with
	 * sound off and 1 with it on.
	 */
	private int popsPlaying() {
		int playing = 0;
		SoundEffectSingleton sound = SoundEffectSingleton.getIntance(RuntimeEnvironment.getApplication());
		sound.playBalloonPop();
		for (MediaPlayer pop : Host.<List<MediaPlayer>>field(sound, "mBalloonPopSoundPlayers")) {
			playing += pop.isPlaying() ? 1 : 0;
		}
		return playing;
	}

	@Test
	public void savedSoundSettingSilencesBalloonPops() throws Exception {
		SettingSingleton setting = SettingSingleton.getIntance(RuntimeEnvironment.getApplication());
		setting.setEnableSound(false);
		setting.save();
		// Between the save and the check, so the off setting has to come back from what save()
		// stored and not from the instance it was set on.
		Host.freshApp();
		assertEquals(0, popsPlaying());

		// Enabled in memory only, without a save, and expected to act on the very next pop.
		SettingSingleton.getIntance(RuntimeEnvironment.getApplication()).setEnableSound(true);
		assertEquals(1, popsPlaying());
	}
}
