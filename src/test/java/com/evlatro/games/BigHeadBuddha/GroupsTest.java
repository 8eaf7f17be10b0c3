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
		// the earth turns its dinosaurs past the left of its rim: the slow planes are aimed there
		boolean hit = false;
		for (int i = 0; i < 8 && !hit; i++) {
			PAPER.shoot(mView, mScreen, 1150, 800);
			Host.frames(mView, mScreen, 5000);
			for (EnergyElement e : Host.targets(mView)) {
				hit |= (float) Host.field(e, "mEnergy") < 100;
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
		// the balloons turn with the blades around the hub: each shot goes up through the hub's
		// bottom, where every balloon passes in turn
		ObjectController weapon = Host.<List<ObjectController>>field(Host.controller(mView), "mObjectControllers").get(0);
		EnergyElement mill = Host.field(weapon.mChilds.get(0), "mWindmillElement");
		assertScores((view, screen, x, y) -> Host.BOW.shoot(view, screen, mill.mPosX, mill.mPosY + 175), 20);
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
	public void group11ShotBalloonsDropTheirLoad() {
		play(11);
		BalloonsLoadingElement load = null;
		while (load == null) {
			Host.frames(mView, mScreen, 500);
			for (EnergyElement e : Host.targets(mView)) {
				load = e.mPosY > 300 && e.mPosY < 900 ? (BalloonsLoadingElement) e : load;
			}
		}
		int balloons = load.getNoOfBalloon();
		// the balloons float in a row above and to the right of the load that they carry
		for (int i = 0; i < 4 && load.getNoOfBalloon() == balloons; i++) {
			Host.BOW.shoot(mView, mScreen, load.mPosX + 150, load.mPosY - 240);
			Host.frames(mView, mScreen, 1000);
		}
		assertTrue(load.getNoOfBalloon() < balloons);
	}

	@Test
	public void group12BalloonGroupScores() {
		play(12);
		assertScores(Host.BOW, 6);
	}
}
