/*
 * Tests the level select screen that MainActivity opens, which itself starts a game at once. The
 * first test locks group 12 behind a score of 100. It checks the grey thumbnail, the label and the
 * toast, then raises the score through a returning game and checks the unlock and that the score
 * was saved. The second test checks that a tapped thumbnail starts its game once, after its
 * animation. The grid holds rows of three cells. In each cell, child 0 is the thumbnail and child
 * 1 the score label.
 */
package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Runs on a landscape phone screen so the grid is laid out as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class LevelSelectTest {
	/**
	 * The select screen, launched fresh before each test.
	 */
	private Activity mSelect;

	@Before
	public void setUp() throws Exception {
		Host.freshApp();
		// the last group asks for a score of 100
		GameConfiguration.getIntance(RuntimeEnvironment.getApplication()).mGameLevelConfigurations.get(12).MinScore = 100;
		mSelect = Host.launchNext(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	private ViewGroup cell(int level) {
		LinearLayout grid = mSelect.findViewById(R.id.linearLayout1);
		// Row is level / 3 and column is level % 3. Level 12 gives row 4, column 0, and level 7
		// gives row 2, column 1.
		return (ViewGroup) ((ViewGroup) grid.getChildAt(level / 3)).getChildAt(level % 3);
	}

	@Test
	public void lockedLevelIsGreyUntilAGameReachesItsScore() throws Exception {
		ImageView locked = (ImageView) cell(12).getChildAt(0);
		// A color filter on the drawable is how the thumbnail is greyed. The label shows the score
		// still needed.
		assertNotNull(locked.getDrawable().getColorFilter());
		assertEquals("100", ((TextView) cell(12).getChildAt(1)).getText().toString());
		locked.performClick();
		assertEquals(mSelect.getString(R.string.lockLevelMsg1) + " 100 " + mSelect.getString(R.string.lockLevelMsg2),
				ShadowToast.getTextOfLatestToast());

		// the game that the screen opened at once scores 100 and returns
		Intent game = shadowOf(mSelect).getNextStartedActivity();
		// The score changes before the result arrives, so the screen reads 100 when the game
		// returns. It shows that score padded to five digits.
		UserInfoSingleton.getIntance(mSelect).mScore = 100;
		shadowOf(mSelect).receiveResult(game, Activity.RESULT_CANCELED, null);

		assertEquals("00100", ((TextView) mSelect.findViewById(R.id.score)).getText().toString());
		assertNull(locked.getDrawable().getColorFilter());
		assertEquals(View.GONE, cell(12).getChildAt(1).getVisibility());
		assertEquals(mSelect.getString(R.string.unLockMsg), ShadowToast.getTextOfLatestToast());
		// Dropping the singleton makes the next getIntance load from storage, so reading 100
		// proves the score was saved.
		Host.freshApp();
		assertEquals("saved", 100, UserInfoSingleton.getIntance(mSelect).mScore);
	}

	@Test
	public void tappedLevelStartsOnceAfterItsAnimation() {
		// Returns the game that was auto-started in setUp first, so the screen is back in front to
		// take taps.
		shadowOf(mSelect).receiveResult(shadowOf(mSelect).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		View seven = cell(7).getChildAt(0);
		seven.performClick();
		// This second tap comes during the first tap's animation.
		cell(8).getChildAt(0).performClick();
		// Advancing the main looper one second lets the animation end and the game start.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertEquals(0.8f, seven.getScaleX(), 0.001f);
		assertEquals(View.VISIBLE, mSelect.findViewById(R.id.waitingScreen).getVisibility());
		assertEquals(GameActivity.class.getName(), shadowOf(mSelect).getNextStartedActivity().getComponent().getClassName());
		// Only one game is started for the two taps.
		assertNull("the second tap is ignored", shadowOf(mSelect).getNextStartedActivity());
		// The chosen level is recorded as the user's current level.
		assertEquals(7, UserInfoSingleton.getIntance(mSelect).mCurrentLevel);
	}
}
