/*
 * Drives the two ways a game ends through real activities under Robolectric with native drawing.
 * In the first, group 6 is cleared with the bow until the game starts a dialog for result, the
 * dialog's yes is clicked and its result is fed back. The test then checks the saved certificate
 * image, the toast and the back button. In the second, group 0 is left unplayed until the
 * controller's mState reads 3. The screen is then checked for grey and the activity for finishing.
 * Host supplies the frames, touches and field reads.
 */
package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** How a game ends: won with a certificate to share, or lost in grey; both lead back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class EndingsTest {

	@Before
	public void setUp() throws Exception {
		// Resets the game's singletons so a score or setting from another test does not carry
		// over.
		Host.freshApp();
	}

	@Test
	public void wonGroupShowsTheCertificateSharesItAndGoesBack() throws Exception {
		GameView view = Host.openGroup(6);
		Bitmap screen = Host.screen(view);
		Host.pastMission(view, screen);
		Host.clearLevel(view, screen, Host.BOW, 15);
		GameActivity game = (GameActivity) view.getContext();

		ShadowActivity.IntentForResult dialog = null;
		// Polls up to 6000 ms of frames at FRAME_MS each, about 182 frames, for the dialog to be
		// started.
		for (int t = 0; t < 6000 && dialog == null; t += Host.FRAME_MS) {
			Host.frame(view, screen);
			dialog = shadowOf(game).getNextStartedActivityForResult();
			if (dialog != null && dialog.requestCode != 101) {
				dialog = null; // the games that the level select screen started
			}
		}
		assertNotNull("share dialog", dialog);
		assertEquals(FbShareDialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
		// the certificate, a light paper, covers the middle of the screen
		assertTrue(Color.green(screen.getPixel(960, 700)) > 0xF0);

		// Builds the dialog from the game's own intent, then hands its result back to the game as
		// the system would after it finishes.
		Activity share = Robolectric.buildActivity(FbShareDialogActivity.class, dialog.intent).setup().get();
		share.findViewById(R.id.yes_btn).performClick();
		assertTrue(share.isFinishing());
		shadowOf(game).receiveResult(dialog.intent, shadowOf(share).getResultCode(),
				shadowOf(share).getResultIntent());

		// The game saves the certificate in its files directory, and the image must decode 800
		// pixels wide.
		try (FileInputStream in = new FileInputStream(new File(game.getFilesDir(), "facebook_share.png"))) {
			assertEquals("the certificate", 800, BitmapFactory.decodeStream(in).getWidth());
		}
		assertEquals(game.getString(R.string.waiting), ShadowToast.getTextOfLatestToast());
		View back = game.findViewById(R.id.back_btn);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void buddhaThatWalksThroughEndsTheGameInGrey() {
		GameView view = Host.openGroup(0);
		Bitmap screen = Host.screen(view);
		// Frames for up to 90000 ms, reading mState by reflection each frame.
		for (int t = 0; t < 90000 && (int) Host.field(Host.controller(view), "mState") != 3; t += Host.FRAME_MS) {
			Host.frame(view, screen);
		}
		// The top-middle pixel must have equal red and blue, and red above 0, so it is not the
		// black that each frame starts from.
		Host.frames(view, screen, 500);
		int pixel = screen.getPixel(960, 20);
		assertEquals("grey", Color.red(pixel), Color.blue(pixel));
		assertTrue(Color.red(pixel) > 0);
		// After 3000 ms more, the game has finished its activity by itself.
		Host.frames(view, screen, 3000);
		assertTrue(((Activity) view.getContext()).isFinishing());
	}
}
