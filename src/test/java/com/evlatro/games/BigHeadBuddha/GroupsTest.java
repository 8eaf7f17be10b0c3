package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.evlatro.games.shoot.MovingElements.BalloonsLoadingElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.games.objectControllers.ObjectController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Each level group, opened from the level select screen and played with its weapon's gestures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class GroupsTest {
	/**
	 * At these qualifiers the screen is 1920 by 1080 px (640 by 360 dp at three times), so the
	 * pixel numbers here are the design's. PAPER's touches are shifted 64 px left.
	 */
	private static final Host.Weapon PAPER = Host.string(261, 540, 64);
	private static final Host.Weapon PLANE = Host.string(280, 540, 0);

	private GameView mView;
	private Bitmap mScreen;

	@Before
	public void setUp() throws Exception {
		Host.freshApp();
	}

	private void play(int group) {
		mView = Host.openGroup(group);
		mScreen = Host.screen(mView);
		Host.pastMission(mView, mScreen);
	}

	private void assertScores(Host.Weapon weapon, int shots) {
		long score = Host.score();
		// This stops at the first shot that raises the score, after at most the given number of
		// shots.
		for (int i = 0; i < shots && Host.score() == score; i++) {
			Host.hitTarget(mView, mScreen, weapon, 1);
		}
		assertTrue("a shot target scores", Host.score() > score);
	}

	private void assertReachesSecondLevel(Host.Weapon weapon, int shots) {
		Host.clearLevel(mView, mScreen, weapon, shots);
		// An mLevelIndex of 1 is the second level.
		assertEquals(1, (int) Host.field(Host.controller(mView), "mLevelIndex"));
	}

	@Test
	public void group0PaperPlanesStopBuddhas() {
		play(0);
		// the Buddhas walk in from beyond the right edge
		Host.frames(mView, mScreen, 8000);
		assertScores(PAPER, 12);
	}

	@Test
	public void group1PaperPlanesHitDinosaurs() {
		play(1);
		// the dinosaurs run round the earth, centred at the bottom right, faster than these paper
		// planes fly (12 px a frame from about (61, 540)): a plane is shot when one that is coming
		// up the right side will reach a point of its circle on the screen together with it
		float cx = mView.getWidth() / 1.2f, cy = mView.getHeight();
		boolean hit = false;
		for (int i = 0; i < 1500 && !hit; i++) {
			EnergyElement dino = null;
			for (EnergyElement e : Host.targets(mView)) {
				// This keeps the last dinosaur to the right of the earth's centre and above the
				// bottom edge.
				dino = e.mPosX > cx && e.mPosY < cy ? e : dino;
			}
			if (dino == null) {
				Host.frames(mView, mScreen, 300);
				continue;
			}
			// The angle is taken from straight up, growing to the right. A dinosaur coming up the
			// right side lowers it, so perFrame is positive.
			double before = Math.atan2(dino.mPosX - cx, cy - dino.mPosY);
			Host.frame(mView, mScreen);
			double angle = Math.atan2(dino.mPosX - cx, cy - dino.mPosY);
			double perFrame = before - angle, r = Math.hypot(dino.mPosX - cx, dino.mPosY - cy);
			// the point on its circle that the dinosaur and a plane shot now reach together
			double x = -1, y = -1;
			// This walks the circle from the dinosaur's place towards the left, 0.01 radian at a
			// time.
			for (double aim = angle; aim > -Math.PI / 2 && x < 0; aim -= 0.01) {
				double px = cx + r * Math.sin(aim), py = cy - r * Math.cos(aim);
				// This is the frames the dinosaur needs to reach aim, less about 6 for the shot's
				// touches and the flight at 12 px a frame. Being within one frame counts as
				// together.
				double late = (angle - aim) / perFrame - 6 - Math.hypot(px - 61, py - 540) / 12;
				// The point must be at least 40 px above the bottom edge.
				if (Math.abs(late) < 1 && py < cy - 40) {
					x = px;
					y = py;
				}
			}
			// No point fits, so the next try starts one frame later, after the frame drawn above.
			if (x < 0) {
				continue;
			}
			PAPER.shoot(mView, mScreen, (float) x, (float) y);
			for (int t = 0; t < 5000 && !hit; t += Host.FRAME_MS) {
				Host.frame(mView, mScreen);
				for (EnergyElement e : Host.targets(mView)) {
					// Any target with less than 100 energy has been hit.
					hit |= (float) Host.field(e, "mEnergy") < 100;
				}
			}
		}
		assertTrue(hit);
	}

	@Test
	public void group2PlaneScoresOnTargets() {
		play(2);
		// the targets bob up and down across the middle of the right half, and this plane is
		// slow: each shot flies straight through that middle line for nine seconds
		for (int i = 0; i < 8 && Host.score() == 0; i++) {
			// Each shot aims at the right edge at mid-height.
			PLANE.shoot(mView, mScreen, 1900, 540);
			Host.frames(mView, mScreen, 9000);
		}
		assertTrue(Host.score() > 0);
	}

	/** The first live target of the level that is on the left half of the screen, or null. */
	private EnergyElement onScreen() {
		for (EnergyElement e : Host.targets(mView)) {
			// 1080 is the screen height here, so only 1080 of the 1920 px are searched across.
			if (e.mPosX > 0 && e.mPosX < 1080 && e.mPosY > 0 && e.mPosY < 1080) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void group3SpearKillsAZombie() {
		play(3);
		// a hit takes a frame's worth of the zombie's 10 energy a second, out of 100: the spear is
		// held, and its head pushed into a zombie and out again, frame after frame
		boolean held = false;
		for (int i = 0; i < 3000 && Host.score() == 0; i++) {
			EnergyElement zombie = onScreen();
			if (zombie != null) {
				// The two fingers lie 100 px apart on the zombie's line. They jump 400 px back and
				// forth on alternate frames, which takes the head in and out.
				float[] xs = { zombie.mPosX + 100 + 400 * (i % 2), zombie.mPosX + 200 + 400 * (i % 2) };
				float[] ys = { zombie.mPosY, zombie.mPosY };
				if (!held) {
					// The spear is taken with two fingers only once. After that it is only moved.
					Host.touch(mView, MotionEvent.ACTION_DOWN, 0, new int[] { 0 }, new float[] { xs[0] }, new float[] { ys[0] });
					Host.touch(mView, MotionEvent.ACTION_POINTER_DOWN, 1, new int[] { 0, 1 }, xs, ys);
					held = true;
				} else {
					Host.touch(mView, MotionEvent.ACTION_MOVE, 0, new int[] { 0, 1 }, xs, ys);
				}
			}
			Host.frame(mView, mScreen);
		}
		assertTrue(Host.score() > 0);
	}

	@Test
	public void group4BowKillsAVampire() {
		play(4);
		// hits cost the vampires as they cost the zombies, so the bow is held at the bottom, turned
		// to each vampire and its string pulled again and again, leading the vampire by the frames
		// of the pull and the arrow's flight (66 px a frame)
		float cx = 540, cy = 1000;
		int[] ids = { 0, 1, 2 };
		// Two fingers hold the bow 150 px above and below (540, 1000). A third touches the string
		// and is lifted after 700 ms.
		Host.touch(mView, MotionEvent.ACTION_DOWN, 0, new int[] { 0 }, new float[] { cx }, new float[] { cy - 150 });
		Host.touch(mView, MotionEvent.ACTION_POINTER_DOWN, 1, new int[] { 0, 1 }, new float[] { cx, cx },
				new float[] { cy - 150, cy + 150 });
		Host.touch(mView, MotionEvent.ACTION_POINTER_DOWN, 2, ids, new float[] { cx, cx, cx + 40 },
				new float[] { cy - 150, cy + 150, cy });
		Host.frames(mView, mScreen, 700);
		Host.touch(mView, MotionEvent.ACTION_POINTER_UP, 2, ids, new float[] { cx, cx, cx + 40 },
				new float[] { cy - 150, cy + 150, cy });
		for (int i = 0; i < 600 && Host.score() == 0; i++) {
			EnergyElement vampire = onScreen();
			if (vampire == null) {
				Host.frame(mView, mScreen);
				continue;
			}
			float x = vampire.mPosX, y = vampire.mPosY;
			Host.frame(mView, mScreen);
			// The lead is 4 frames for the pull plus the flight at 66 px a frame. The one-frame
			// step is multiplied by it.
			float lead = 4 + (float) Math.hypot(vampire.mPosX - cx, vampire.mPosY - cy) / 66;
			x = vampire.mPosX + (vampire.mPosX - x) * lead;
			y = vampire.mPosY + (vampire.mPosY - y) * lead;
			float d = (float) Math.hypot(x - cx, y - cy), dx = (x - cx) / d, dy = (y - cy) / d;
			// The holding fingers lie across the line to the aim. The string is taken 40 px
			// towards the aim, and the next frame pulls it 40 px away.
			float[] xs = { cx + 150 * dy, cx - 150 * dy, cx + 40 * dx };
			float[] ys = { cy - 150 * dx, cy + 150 * dx, cy + 40 * dy };
			Host.touch(mView, MotionEvent.ACTION_MOVE, 0, new int[] { 0, 1 }, xs, ys);
			Host.touch(mView, MotionEvent.ACTION_POINTER_DOWN, 2, ids, xs, ys);
			Host.frame(mView, mScreen);
			xs[2] = cx - 40 * dx;
			ys[2] = cy - 40 * dy;
			Host.touch(mView, MotionEvent.ACTION_MOVE, 0, ids, xs, ys);
			Host.frame(mView, mScreen);
			Host.touch(mView, MotionEvent.ACTION_POINTER_UP, 2, ids, xs, ys);
		}
		assertTrue(Host.score() > 0);
	}

	@Test
	public void group5TrainingLeadsToTheBlackBoard() {
		play(5);
		for (int i = 0; i < 3; i++) {
			// Three shots at the top middle end the training level.
			Host.BOW.shoot(mView, mScreen, 960, 300);
			Host.frames(mView, mScreen, 500);
		}
		assertEquals(1, (int) Host.field(Host.controller(mView), "mLevelIndex"));
		Host.pastMission(mView, mScreen);
		assertScores(Host.BOW, 6);
	}

	@Test
	public void group6BalloonsScore() {
		play(6);
		assertScores(Host.BOW, 6);
	}

	@Test
	public void group7BirdBalloonsReachSecondLevel() {
		play(7);
		assertReachesSecondLevel(Host.BOW, 10);
	}

	@Test
	public void group8WindmillBalloonsScore() {
		play(8);
		// the balloons turn with the blades around the hub: each shot is aimed where a balloon
		// will have turned to when the arrow gets there
		ObjectController weapon = Host.<List<ObjectController>>field(Host.controller(mView), "mObjectControllers").get(0);
		EnergyElement mill = Host.field(weapon.mChilds.get(0), "mWindmillElement");
		for (int i = 0; i < 300 && Host.score() == 0; i++) {
			List<EnergyElement> balloons = Host.targets(mView);
			if (balloons.isEmpty()) {
				Host.frame(mView, mScreen);
				continue;
			}
			EnergyElement balloon = balloons.get(0);
			double before = Math.atan2(balloon.mPosX - mill.mPosX, mill.mPosY - balloon.mPosY);
			Host.frame(mView, mScreen);
			double angle = Math.atan2(balloon.mPosX - mill.mPosX, mill.mPosY - balloon.mPosY);
			// The wrap keeps a turn across ±π from counting as a whole circle. The turn over
			// BOW_FRAMES frames is added.
			double turn = Math.IEEEremainder(angle - before, 2 * Math.PI) * Host.BOW_FRAMES;
			double r = Math.hypot(balloon.mPosX - mill.mPosX, balloon.mPosY - mill.mPosY);
			float x = (float) (mill.mPosX + r * Math.sin(angle + turn));
			float y = (float) (mill.mPosY - r * Math.cos(angle + turn));
			// The shot is taken only where the bow fits below the point, with y + 340 inside the
			// view.
			if (y > 0 && y + 340 < mView.getHeight()) {
				Host.BOW.shoot(mView, mScreen, x, y);
				Host.frames(mView, mScreen, 500);
			}
		}
		assertTrue(Host.score() > 0);
	}

	@Test
	public void group9FogBalloonsReachSecondLevel() {
		play(9);
		assertReachesSecondLevel(Host.BOW, 15);
	}

	@Test
	public void group10DarkNightReachesSecondLevel() {
		play(10);
		assertReachesSecondLevel(Host.BOW, 15);
	}

	@Test
	public void group11LoadsLandedWholeLeadToTheSecondLevel() {
		play(11);
		// a load sinks as its balloons are shot one at a time; the last one is shot when the load
		// rests on the ground, so that it does not fall and break
		for (int t = 0; t < 300 && (int) Host.field(Host.controller(mView), "mLevelIndex") == 0; t++) {
			BalloonsLoadingElement load = null;
			for (EnergyElement e : Host.targets(mView)) {
				// This takes the last load. Every target in this group is taken to be a load.
				load = (BalloonsLoadingElement) e;
			}
			EnergyElement balloon = null;
			// A load's last balloon is shot only once it has landed.
			if (load != null && (load.getNoOfBalloon() > 1 || load.isReachDestination())) {
				for (Object item : Host.<List<?>>field(load, "mBalloons")) {
					EnergyElement e = Host.field(item, "Element");
					// This takes the load's last live balloon.
					balloon = e.isLife() ? e : balloon;
				}
			}
			if (balloon == null) {
				Host.frames(mView, mScreen, 500);
				continue;
			}
			Host.shootAt(mView, mScreen, Host.BOW, balloon);
			Host.frames(mView, mScreen, 500);
		}
		assertEquals(1, (int) Host.field(Host.controller(mView), "mLevelIndex"));
	}

	@Test
	public void group11LoadThatBreaksIsCleared() {
		play(11);
		List<EnergyElement> loads = Host.targets(mView);
		for (int t = 0; t < 20 && loads.isEmpty(); t++) {
			Host.frames(mView, mScreen, 500);
			loads = Host.targets(mView);
		}
		// the load's motion tells it how far it fell: far enough to break it
		BalloonsLoadingElement load = (BalloonsLoadingElement) loads.get(0);
		load.setReachGround(1000);
		Host.frames(mView, mScreen, 500);
		// A load that is no longer in use has been cleared.
		assertFalse(load.isUsing());
	}

	@Test
	public void group12BalloonGroupScores() {
		play(12);
		assertScores(Host.BOW, 6);
	}
}
