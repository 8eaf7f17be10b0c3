/*
 * Drives MenuActivity under Robolectric through its three exits: Start launches GameActivity for a
 * result and shows an interstitial when the game returns, Exit asks to invite and then shows an
 * ending panel with share and exit buttons, and the item views open store links. Assertions read
 * the menu's views, the level in UserInfoSingleton, the intents the shadow recorded, and the log
 * where the ad and share classes write what they did. Each test starts from Host.freshApp() and a
 * newly set-up activity.
 */
package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class MenuTest {
	/**
	 * A new menu is built in setUp for every test, so no test sees another's clicks or dialogs.
	 */
	private Activity mMenu;

	@Before
	public void setUp() throws Exception {
		// Runs before the activity is built, so whatever it prepares is in place when MenuActivity
		// is created.
		Host.freshApp();
		// setup() takes the activity through create, start and resume, so its views exist and its
		// delayed work is queued on the main looper.
		mMenu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/**
	 * Matches by prefix because the logging classes append details after a fixed text, as in
	 * "invite sent: " followed by the links; a tag with no entries gives false.
	 */
	private boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startAfterTheFadePlaysLevelZeroAndTheReturnShowsAnInterstitial() {
		View start = mMenu.findViewById(R.id.start_btn);
		// Seven seconds of simulated time on the main looper; by then the menu is expected to have
		// faded fully in (alpha 1) with Start enabled.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertEquals(1f, mMenu.findViewById(R.id.menu_layout).getAlpha(), 0.001f);
		assertTrue(start.isEnabled());

		// Set to 5 first, so the 0 checked after the click shows that Start reset the level and
		// did not just leave a default.
		UserInfoSingleton.getIntance(mMenu).mCurrentLevel = 5;
		start.performClick();
		ShadowActivity.IntentForResult game = shadowOf(mMenu).getNextStartedActivityForResult();
		assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
		assertEquals(0, UserInfoSingleton.getIntance(mMenu).mCurrentLevel);

		// Delivers RESULT_OK as if the game had ended; idling then runs posted work, such as
		// InterstitialAd's load, which completes only on the main looper.
		shadowOf(mMenu).receiveResult(game.intent, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertTrue(logged("InterstitialAd", "interstitial ad shown"));
	}

	@Test
	public void exitInvitesThenTheEndingPanelSharesAndCloses() {
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		mMenu.findViewById(R.id.exit_btn).performClick();
		// The confirmation that Exit just opened; its positive button sends the invite.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(logged("FacebookShareLib", "invite sent"));
		assertEquals(mMenu.getString(R.string.waiting), ShadowToast.getTextOfLatestToast());
		assertFalse(mMenu.findViewById(R.id.start_btn).isEnabled());

		// Three more simulated seconds, after which the ending panel's share button is expected to
		// be visible.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		View share = mMenu.findViewById(R.id.button_share);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		assertTrue(logged("FacebookShareLib", "status posted"));
		mMenu.findViewById(R.id.button_exit).performClick();
		// isFinishing is true only once finish() has been called, so the panel's exit button has
		// to close the menu.
		assertTrue(mMenu.isFinishing());
	}

	@Test
	public void itemsOpenTheirStoreLinks() {
		// Clicked without idling through the fade; the link is checked only by its ending, the
		// store id parameter.
		mMenu.findViewById(R.id.item4).performClick();
		Intent link = shadowOf(mMenu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().endsWith("id=com.evlatro.tools.Pinwheel"));
	}
}
