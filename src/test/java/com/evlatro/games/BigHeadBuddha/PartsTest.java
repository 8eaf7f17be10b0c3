/*
 * Checks the rules the levels rest on without any activity: RenderScene's draw order, ArrowMotion
 * and PlaneMotion over short frames, BalloonMotion's dependence on elapsed time, where
 * RoundBalloonMotion and StaticBalloonMotion place a balloon, and boat and paper sizes at scale
 * 0.5. Elements are built on the application context against a 1920 by 1080 screen, and the
 * balloon() helper supplies the BalloonElement each motion moves. Tests read element fields such
 * as mPosX, mPosY and mZorder directly.
 */
package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.BalloonElement;
import com.evlatro.games.shoot.MovingElements.PaperMovingElement;
import com.evlatro.games.shoot.MovingElements.StaticElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.ArrowMotion;
import com.evlatro.games.shoot.motions.BalloonMotion;
import com.evlatro.games.shoot.motions.BoatMotion;
import com.evlatro.games.shoot.motions.Motion;
import com.evlatro.games.shoot.motions.PlaneMotion;
import com.evlatro.games.shoot.motions.RoundBalloonMotion;
import com.evlatro.games.shoot.motions.StaticBalloonMotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that the levels rest on: the draw order of a frame, the motions and element sizes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class PartsTest {
	private final Context mContext = RuntimeEnvironment.getApplication();
	/**
	 * The whole screen in pixels, the same 1920 and 1080 passed to every element.
	 */
	private final RectF mScreen = new RectF(0, 0, 1920, 1080);

	private BalloonElement balloon() {
		// Each call builds its own World, so elements from different tests share none.
		return new BalloonElement(new World(), mContext, 1, 1920, 1080, null, null, 100, 100, 10, 10, false);
	}

	@Test
	public void sceneDrawsLowerZFirst() {
		List<Integer> drawn = new ArrayList<Integer>();
		RenderScene scene = new RenderScene();
		// Out of order and with 2 twice, so the expected 1, 2, 2, 3 checks both the sort and that
		// equal depths are each drawn.
		for (int z : new int[] { 2, 3, 1, 2 }) {
			// Records its depth in renderStart instead of drawing and reports a 1 by 1 size, so
			// the draw order is the only thing observed.
			StaticElement e = new StaticElement(null, mContext, 1, 1920, 1080) {
				public void renderStart(Canvas canvas, long frameTime, Paint pnt) {
					drawn.add(mZorder);
				}
				public void renderEnd(Canvas canvas, long frameTime, Paint pnt) {}
				public int getWidth() { return 1; }
				public int getHeight() { return 1; }
			};
			e.mZorder = z;
			scene.addToScene(e);
		}
		// A 1 by 1 bitmap is enough because nothing is painted; a null Paint works here because
		// the overridden renderStart ignores it.
		scene.render(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), 33, null);
		assertEquals(Arrays.asList(1, 2, 2, 3), drawn);
	}

	@Test
	public void shotsMoveOnShortFrames() {
		BalloonElement arrow = balloon();
		// Both motions get rotation 90 and the same shot; the same element serves both, and the
		// plane's check expects 505 again, not 505 plus another 5.
		ArrowMotion arrowMotion = new ArrowMotion(null, mScreen, 0, 1);
		arrowMotion.mRotation = 90;
		arrowMotion.shoot(0.5f, 500, 500);
		PlaneMotion planeMotion = new PlaneMotion(null, mScreen, 0, 1);
		planeMotion.mRotation = 90;
		planeMotion.shoot(0.5f, 500, 500);
		for (Motion motion : new Motion[] { arrowMotion, planeMotion }) {
			// Ten frames of 1 ms each must add up to 5 pixels, so movement must not be lost when a
			// frame is very short.
			for (int i = 0; i < 10; i++) {
				motion.updateMotion(arrow, 1);
			}
			assertEquals(505, arrow.mPosX, 0.01);
		}
	}

	@Test
	public void balloonsMoveByTimeNotByFrames() {
		BalloonElement balloon = balloon();
		BalloonMotion motion;
		// A new motion is started on each pass until the balloon's x after a 1 ms update lies
		// between 200 and 1700.
		do {
			// away from the sides, where a balloon turns back
			motion = new BalloonMotion(null, mScreen, 0, 1);
			motion.start(balloon);
			motion.updateMotion(balloon, 1);
		} while (balloon.mPosX < 200 || balloon.mPosX > 1700);
		float x = balloon.mPosX;
		// One 66 ms update against two 33 ms updates: if the first moves the balloon 4 pixels, the
		// two after it must also move it 4 pixels together.
		motion.updateMotion(balloon, 66);
		float step = balloon.mPosX - x;
		motion.updateMotion(balloon, 33);
		motion.updateMotion(balloon, 33);
		assertEquals(step, balloon.mPosX - x - step, 0.01);
		// Without this, a balloon that did not move would pass the equality above with both steps
		// 0.
		assertTrue(Math.abs(step) > 0.5);
	}

	@Test
	public void balloonsArePlacedInsideTheirRegion() {
		BalloonElement balloon = balloon();
		RoundBalloonMotion round = new RoundBalloonMotion(null, mScreen, 0, 1);
		// Placement varies between starts, so 100 tries check that x stays between the balloon's
		// width and 1920 minus it.
		for (int i = 0; i < 100; i++) {
			round.start(balloon);
			assertTrue(balloon.mPosX >= balloon.getWidth() && balloon.mPosX <= 1920 - balloon.getWidth());
		}
		// a reused static balloon is put at a new spot, not at the region's corner
		StaticBalloonMotion still = new StaticBalloonMotion(null, new RectF(100, 100, 1820, 980), 0, 1);
		still.start(balloon);
		still.updateMotion(balloon, 33);
		// Position after the first start; a second start of the same balloon must move it and keep
		// it at or past the region's left and top of 100.
		float x = balloon.mPosX, y = balloon.mPosY;
		still.start(balloon);
		still.updateMotion(balloon, 33);
		assertTrue(balloon.mPosX >= 100 && balloon.mPosY >= 100);
		assertTrue(balloon.mPosX != x || balloon.mPosY != y);
	}

	@Test
	public void scaledBoatAndPaperKeepTheirSizeOnce() {
		BalloonElement boat = balloon();
		// A 960 by 540 region at scale 0.5; the boat is expected to start at x 960, the region's
		// right edge.
		new BoatMotion(null, new RectF(0, 0, 960, 540), 0, 0.5f).start(boat);
		assertEquals(960, boat.mPosX, 0.01);

		PaperMovingElement paper = new PaperMovingElement(new World(), mContext, 0.5f, 960, 540, null, null, 100, 100, 10, 10);
		// Width and height must equal the bitmap's own, so getWidth and getHeight add no second
		// scaling on top of mBmp.
		assertEquals(paper.mBmp.getWidth(), paper.getWidth());
		assertEquals(paper.mBmp.getHeight(), paper.getHeight());
	}
}
