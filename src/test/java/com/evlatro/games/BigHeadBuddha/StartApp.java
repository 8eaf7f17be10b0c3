/*
 * Walks the app forward from MainActivity with no input, switching to each activity the showing
 * one starts and saving a PNG of every new screen. Once a showing activity has a gameView, its
 * surface is created and frames are stepped one at a time, each adding Host.FRAME_MS of game time,
 * with a screenshot about every three seconds until RUN_MS is reached. The walk stops early when
 * nothing new starts and there is no game view to step.
 */
package com.evlatro.games.BigHeadBuddha;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as a device would: MainActivity, then each activity
 * that the one showing starts, and the game's surface with about half a minute of frames. Saves a
 * screenshot every few seconds under target/screens. Plays no input.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class StartApp {
	/**
	 * Game time counted in frames, not wall-clock time.
	 */
	private static final long RUN_MS = 30000;
	private static final long SCREENSHOT_EVERY_MS = 3000;

	@Test
	public void start() throws Exception {
		Host.freshApp();
		File dir = new File("target/screens");
		dir.mkdirs();

		Activity showing = Robolectric.buildActivity(MainActivity.class).setup().get();
		int shot = 0;
		long gameMs = 0;
		GameView gameView = null;
		Bitmap screen = null;
		// Each pass either moves to a newly started activity or steps one game frame.
		while (gameMs < RUN_MS) {
			Activity next = Host.launchNext(showing);
			if (next != null) {
				showing = next;
				System.out.println("showing: " + showing.getClass().getSimpleName());
				// The running shot number keeps the files in order, as in 00-MainActivity.png.
				save(drawWindow(showing), new File(dir, String.format("%02d-%s.png", shot++,
						showing.getClass().getSimpleName())));
				// Taken again for every new activity; one without a game view sets it to null,
				// which stops the loop on the next pass unless yet another activity starts.
				gameView = showing.findViewById(R.id.gameView);
				if (gameView != null) {
					Host.createSurface(gameView);
					screen = Host.screen(gameView);
				}
				// Looks for another launch before any frame is stepped.
				continue;
			}
			// Nothing new started and there is no game to step, so nothing more would change.
			if (gameView == null) {
				break;
			}
			Host.frame(gameView, screen);
			gameMs += Host.FRAME_MS;
			// Saves on the first frame at or past each multiple of 3000: with 40 ms frames, 3000
			// gives 0 and is saved, while 3040 gives 40 and is not.
			if (gameMs % SCREENSHOT_EVERY_MS < Host.FRAME_MS) {
				save(screen, new File(dir, String.format("%02d-game-%05d.png", shot++, gameMs)));
			}
		}
		if (gameView != null) {
			// Only the last game view found still holds a surface at this point.
			Host.destroySurface(gameView);
		}
		System.out.println("showing at the end: " + showing.getClass().getSimpleName()
				+ ", screenshots in " + dir.getAbsolutePath());
	}

	private static Bitmap drawWindow(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// At least 1 by 1, because createBitmap rejects a zero size, which a decor view that was
		// never laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void save(Bitmap bitmap, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect on the image.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
