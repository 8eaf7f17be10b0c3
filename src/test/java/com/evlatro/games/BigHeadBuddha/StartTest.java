/*
 * Follows MainActivity to LevelSelectActivity to GameActivity through Host.launchNext, checking
 * the level grid's rows and the hidden back button. It then steps the game's surface and samples
 * one pixel near the bottom left, which is expected to be black while the mission screen shows and
 * to change once level 0's background is drawn.
 */
package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Host.freshApp();
	}

	@Test
	public void mainOpensLevelSelectWhichPlaysLevelZero() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity select = Host.launchNext(main);
		assertTrue(select instanceof LevelSelectActivity);
		// 13 thumbnails in rows of three
		assertEquals(5, ((LinearLayout) select.findViewById(R.id.linearLayout1)).getChildCount());

		Activity game = Host.launchNext(select);
		assertTrue(game instanceof GameActivity);
		GameView view = game.findViewById(R.id.gameView);
		Host.createSurface(view);
		assertEquals(View.GONE, game.findViewById(R.id.back_btn).getVisibility());

		// Frames are drawn into this bitmap, and the pixel checks below read it.
		Bitmap screen = Host.screen(view);
		Host.frames(view, screen, 1000);
		assertEquals("mission screen", Color.BLACK, screen.getPixel(10, 1000));
		// Continues on the same view and bitmap, so this check comes after the first second's
		// frames as well.
		Host.frames(view, screen, 10000);
		assertNotEquals("level 0's background", Color.BLACK, screen.getPixel(10, 1000));
		// Releases the surface created above once the checks are done.
		Host.destroySurface(view);
	}
}
