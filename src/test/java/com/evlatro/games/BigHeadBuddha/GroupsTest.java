package com.evlatro.games.BigHeadBuddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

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
		for (int i = 0; i < shots && Host.score() == score; i++) {
			Host.hitTarget(mView, mScreen, weapon, 1);
		}
		assertTrue("a shot target scores", Host.score() > score);
	}

	private void assertReachesSecondLevel(Host.Weapon weapon, int shots) {
		Host.clearLevel(mView, mScreen, weapon, shots);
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
				dino = e.mPosX > cx && e.mPosY < cy ? e : dino;
			}
			if (dino == null) {
				Host.frames(mView, mScreen, 300);
				continue;
			}
			double before = Math.atan2(dino.mPosX - cx, cy - dino.mPosY);
			Host.frame(mView, mScreen);
			double angle = Math.atan2(dino.mPosX - cx, cy - dino.mPosY);
			double perFrame = before - angle, r = Math.hypot(dino.mPosX - cx, dino.mPosY - cy);
			// the point on its circle that the dinosaur and a plane shot now reach together
			double x = -1, y = -1;
			for (double aim = angle; aim > -Math.PI / 2 && x < 0; aim -= 0.01) {
				double px = cx + r * Math.sin(aim), py = cy - r * Math.cos(aim);
				double late = (angle - aim) / perFrame - 6 - Math.hypot(px - 61, py - 540) / 12;
				if (Math.abs(late) < 1 && py < cy - 40) {
					x = px;
					y = py;
				}
			}
			if (x < 0) {
				continue;
			}
			PAPER.shoot(mView, mScreen, (float) x, (float) y);
			for (int t = 0; t < 5000 && !hit; t += Host.FRAME_MS) {
				Host.frame(mView, mScreen);
				for (EnergyElement e : Host.targets(mView)) {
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
			PLANE.shoot(mView, mScreen, 1900, 540);
			Host.frames(mView, mScreen, 9000);
		}
		assertTrue(Host.score() > 0);
	}

	@Test
	public void group3SpearStabsZombies() {
		play(3);
		assertTrue(Host.hitTarget(mView, mScreen, Host.SPEAR, 6));
	}

	@Test
	public void group4BowHitsVampires() {
		play(4);
		assertTrue(Host.hitTarget(mView, mScreen, Host.BOW, 6));
	}

	@Test
	public void group5TrainingLeadsToTheBlackBoard() {
		play(5);
		for (int i = 0; i < 3; i++) {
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
			double turn = Math.IEEEremainder(angle - before, 2 * Math.PI) * Host.BOW_FRAMES;
			double r = Math.hypot(balloon.mPosX - mill.mPosX, balloon.mPosY - mill.mPosY);
			float x = (float) (mill.mPosX + r * Math.sin(angle + turn));
			float y = (float) (mill.mPosY - r * Math.cos(angle + turn));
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
				load = (BalloonsLoadingElement) e;
			}
			EnergyElement balloon = null;
			if (load != null && (load.getNoOfBalloon() > 1 || load.isReachDestination())) {
				for (Object item : Host.<List<?>>field(load, "mBalloons")) {
					EnergyElement e = Host.field(item, "Element");
					balloon = e.isLife() ? e : balloon;
				}
			}
			if (balloon == null) {
				Host.frames(mView, mScreen, 500);
				continue;
			}
			float x = balloon.mPosX, y = balloon.mPosY;
			Host.frame(mView, mScreen);
			Host.BOW.shoot(mView, mScreen, balloon.mPosX + (balloon.mPosX - x) * Host.BOW_FRAMES,
					balloon.mPosY + (balloon.mPosY - y) * Host.BOW_FRAMES);
			Host.frames(mView, mScreen, 500);
		}
		assertEquals(1, (int) Host.field(Host.controller(mView), "mLevelIndex"));
	}

	@Test
	public void group12BalloonGroupScores() {
		play(12);
		assertScores(Host.BOW, 6);
	}
}
