/*
 * Robolectric tests of the game-over panel shown on the HUD. Each test starts a run with values
 * stored from the menu, ends it through GameScene.destroyCar after adding run coins, and waits for
 * the "gameoverbg" panel. It then reads HUD Text entities by their user-data tags and compares
 * them with DataManager values. The tests cover stored coins and best distance, the three mission
 * lines, the mission check that completes missions and awards stars, the five-star reward boxes,
 * the replay and car buttons held back until the check ends, and storage across a relaunch.
 */
package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/**
	 * Camera coordinates of the panel's replay and car-select buttons, which share one row.
	 */
	private static final float REPLAY_X = 910, CAR_X = 780, BUTTONS_Y = 545;

	/** Menu with the given stored coins and stars, then a run with car 1. */
	private static GameDriver run(int coins, int stars) {
		// The values are stored on the menu before PLAY, so the run starts with them; slot 0 is
		// the car picked.
		GameDriver game = GameDriver.toRun(0, stored -> {
			stored.setTotalCoinValue(coins);
			stored.setStarValue(stars);
		});
		// Half a second of frames gets the run under way before the test acts on it.
		game.run(0.5f);
		return game;
	}

	/**
	 * Adds coins to the run's count, ends the run with the game's own destroyCar and waits for the
	 * game-over panel; returns the run's coins.
	 */
	private static int endRun(GameDriver game, int moreCoins) {
		// The coins are added before "cointxt" is read, so the returned figure includes them.
		game.gameScene().addCoin(moreCoins);
		int runCoins = Integer.parseInt(hudText(game, "cointxt"));
		game.gameScene().destroyCar();
		// This waits at most 60 frames; the assertion fails if the HUD or the panel is not shown
		// by then.
		assertTrue(game.runUntil(1, () -> game.hud().isVisible() && GameDriver.child(game.hud(), "gameoverbg").isVisible()));
		return runCoins;
	}

	private static String hudText(GameDriver game, String tag) {
		return ((Text) GameDriver.child(game.hud(), tag)).getText().toString();
	}

	/**
	 * Each panel child is cast to Text in child order, so the panel is expected to hold only the
	 * mission lines.
	 */
	private static List<String> missions(GameDriver game) {
		IEntity panel = GameDriver.child(game.hud(), "gameoverbg");
		List<String> missions = new ArrayList<String>();
		for (int i = 0; i < panel.getChildCount(); i++) {
			missions.add(((Text) panel.getChildByIndex(i)).getText().toString());
		}
		return missions;
	}

	private static boolean checked(GameDriver game) {
		return game.gameScene().isAchivementsChecked();
	}

	@Test
	public void thePanelShowsTheRunsFiguresAndStoresTheCoinsOnceAndTheBestDistanceWhenBeaten() {
		GameDriver game = run(40, 0);
		DataManager data = new DataManager(game.activity);
		// A stored best of 1 m is beaten by any run that has moved, so the best distance must be
		// replaced.
		data.setBestMeterValue(1);
		game.run(1);
		GameManager.getInstance().setStunts(3);
		String meters = hudText(game, "meters");
		int runCoins = endRun(game, 7);
		assertEquals("" + runCoins, hudText(game, "lastlevelcoin"));
		assertEquals("3", hudText(game, "stunts"));
		// The HUD "meters" text is the panel's distance followed by "m".
		assertEquals(meters, hudText(game, "distance") + "m");
		assertEquals(hudText(game, "distance"), hudText(game, "bestdistance"));
		assertEquals(Integer.parseInt(hudText(game, "distance")), data.getBestMeterValue());
		assertEquals(40 + runCoins, data.getTotalCoin());
		game.run(2);
		// After two more seconds the total is unchanged, which shows the run's coins are added to
		// the store only once.
		assertEquals(40 + runCoins, data.getTotalCoin());

		game = run(0, 0);
		// A stored best of 9999 is not beaten, so the panel shows it and the stored value stays.
		data.setBestMeterValue(9999);
		endRun(game, 0);
		assertEquals("9999", hudText(game, "bestdistance"));
		assertEquals(9999, data.getBestMeterValue());

		game = run(0, 0);
		// All three car bodies move together, so the car keeps its shape; the meter reading should
		// then land between 12000 and 12099 m.
		for (Body body : game.carBodies()) {
			body.setTransform(body.getPosition().x + 12000, body.getPosition().y, body.getAngle());
		}
		game.run(GameDriver.FRAME);
		assertTrue(hudText(game, "meters").matches("120[0-9][0-9]m"));
		endRun(game, 0);
		// A five-digit distance is stored and shown as the new best.
		assertEquals(hudText(game, "meters"), hudText(game, "bestdistance") + "m");
	}

	@Test
	public void aCompletedMissionGivesAStarAndIsReplacedThenTheCheckGoesOnAndReplayPulses() {
		GameDriver game = run(0, 0);
		DataManager data = new DataManager(game.activity);
		// Ten run coins complete the first mission at game over: one star and achievement "0" are
		// stored before the check runs.
		endRun(game, 10);
		assertEquals(3, missions(game).size());
		assertEquals("Ten Coins in a level", missions(game).get(0));
		assertEquals("Ten Fuels in a level", missions(game).get(1));
		assertEquals("Total of one hundred Coins", missions(game).get(2));
		assertEquals(1, data.getStarValue());
		assertTrue(data.getAchivement("0"));
		// While the check runs, exit is blocked and the back key keeps the run scene (id 3).
		assertFalse(Utility.exitAllowed);
		game.backKey();
		assertEquals(3, game.sceneId());

		// The check ends within 10 s. Only the completed first slot is replaced, exit is allowed
		// again, and the replay button starts pulsing below scale 0.9.
		assertTrue(game.runUntil(10, () -> checked(game)));
		assertEquals("Ten Flips in a level", missions(game).get(0));
		assertEquals("Ten Fuels in a level", missions(game).get(1));
		assertTrue(Utility.exitAllowed);
		IEntity replay = GameDriver.child(game.hud(), "restart");
		assertTrue(game.runUntil(0.5f, () -> replay.getScaleX() < 0.9f));
		game.backKey();
		assertEquals(1, game.sceneId());
	}

	@Test
	public void theCheckStopsAtEachCompletedSlotAndGoesOnAfterItsAnimation() {
		// 95 stored coins plus 10 run coins pass 100, so a second mission completes. Its
		// achievement "2" is stored only when the check reaches that slot, not at game over.
		GameDriver game = run(95, 0);
		DataManager data = new DataManager(game.activity);
		endRun(game, 10);
		assertTrue(data.getAchivement("0"));
		assertFalse(data.getAchivement("2"));
		assertTrue(game.runUntil(10, () -> data.getAchivement("2")));
		assertEquals(2, data.getStarValue());
		// The second star is stored before the check finishes, since the check also waits on that
		// slot's animation.
		assertFalse(checked(game));
		assertTrue(game.runUntil(10, () -> checked(game)));
		assertEquals("Ten Flips in a level", missions(game).get(0));
		assertEquals("Ten Fuels in a level", missions(game).get(1));
		assertEquals("Ten Boxes in a level", missions(game).get(2));
	}

	@Test
	public void missionsAreTheLowestNumberedOnesNotYetDone() {
		// Achievements 0, 1 and 3 are stored as done, and the three lowest pending missions are
		// expected in order.
		GameDriver game = GameDriver.toRun(0, stored -> {
			stored.setAchivement("0", true);
			stored.setAchivement("1", true);
			stored.setAchivement("3", true);
		});
		endRun(game, 0);
		assertEquals("Total of one hundred Coins", missions(game).get(0));
		assertEquals("Ten Boxes in a level", missions(game).get(1));
		assertEquals("Use a single MAGNET", missions(game).get(2));
	}

	@Test
	public void aLongerNameReplacesAMissionAndWithFewerThanThreePendingTheLastIsShownAndTheCheckEnds() {
		// With achievements 3 to 5 done, the replacement for the completed first mission is
		// expected to be "Activate an OverDrive".
		GameDriver longer = GameDriver.toRun(0, stored -> {
			for (int i = 3; i <= 5; i++) {
				stored.setAchivement("" + i, true);
			}
		});
		endRun(longer, 10);
		assertTrue(longer.runUntil(10, () -> checked(longer)));
		assertEquals("Activate an OverDrive", missions(longer).get(0));

		// Every achievement from 1 to 41 is done and 0 is not, so the panel is expected to list
		// just two lines.
		GameDriver game = GameDriver.toRun(0, stored -> {
			for (int i = 0; i <= 41; i++) {
				stored.setAchivement("" + i, i > 0);
			}
			stored.setStarValue(0);
		});
		DataManager data = new DataManager(game.activity);
		endRun(game, 10);
		assertEquals(List.of("Ten Coins in a level", "20000m in a level"), missions(game));
		assertTrue(game.runUntil(10, () -> checked(game)));
		assertTrue(data.getAchivement("0"));
		assertEquals(1, data.getStarValue());
		// After the check, the completed line (child 0) is hidden and the remaining line (child 1)
		// stays visible.
		assertTrue(GameDriver.child(game.hud(), "gameoverbg").getChildByIndex(1).isVisible());
		assertFalse(GameDriver.child(game.hud(), "gameoverbg").getChildByIndex(0).isVisible());
	}

	@Test
	public void fiveStarsOpenTwoRewardBoxesThenABackButtonAndTheStarsStartAgain() {
		// Four stored stars plus the one from ten run coins make five. The boosts are set to 0 so
		// any reward in them can be measured.
		GameDriver game = run(0, 4);
		DataManager data = new DataManager(game.activity);
		data.setTotalSpeedBoost(0);
		data.setTotalMagnetBoost(0);
		endRun(game, 10);
		assertTrue(game.runUntil(10, () -> GameDriver.child(game.hud(), "box1") != null));
		// Reaching five stars resets the stored star count to 0.
		assertEquals(0, data.getStarValue());
		int coins = data.getTotalCoin();

		// These two taps open the left and right reward boxes.
		game.tap(291, 325);
		game.tap(783, 325);
		assertFalse(GameDriver.child(game.hud(), "box1").isVisible());
		assertFalse(GameDriver.child(game.hud(), "box2").isVisible());
		int rewardEntities = 0;
		for (int i = 0; i < game.hud().getChildCount(); i++) {
			rewardEntities += "fivestarreward".equals(game.hud().getChildByIndex(i).getUserData()) ? 1 : 0;
		}
		// Opening the two boxes is expected to leave four HUD entities tagged "fivestarreward".
		assertEquals(4, rewardEntities);
		int coinReward = data.getTotalCoin() - coins, boosts = data.getTotalsSpeedBoost(), magnets = data.getTotalsMagnetBoost();
		// Example of passing values: 300 coins, 0 boosts and 4 magnets. The coins must come in
		// hundreds up to 600, each power-up count at most 10, and something must be given.
		assertTrue(coinReward % 100 == 0 && coinReward <= 600 && boosts <= 10 && magnets <= 10);
		assertTrue(coinReward + boosts + magnets > 0);

		IEntity back = GameDriver.child(game.hud(), "BACKTOGAMEOVERBLOCK");
		assertTrue(back.isVisible());
		// Tapping the back block hides it and the five-star overlay, and the mission check then
		// ends.
		game.tap(142, 142);
		assertFalse(back.isVisible());
		assertFalse(GameDriver.child(game.hud(), "fiveStarComplitionrect").isVisible());
		assertTrue(game.runUntil(10, () -> checked(game)));
	}

	@Test
	public void replayAndCarWaitForTheMissionCheckThenStartARunOrGoToCarSelect() {
		GameDriver game = run(0, 0);
		endRun(game, 10);
		GameScene ended = game.gameScene();
		// Both buttons are tapped before the check ends, and the same scene object must still be
		// showing.
		game.tap(REPLAY_X, BUTTONS_Y);
		game.tap(CAR_X, BUTTONS_Y);
		assertSame(ended, game.scene());

		assertTrue(game.runUntil(10, () -> checked(game)));
		game.tap(REPLAY_X, BUTTONS_Y);
		game.run(GameDriver.FRAME);
		assertEquals(3, game.sceneId());
		// Replay builds a new run scene, not the ended one, and clears the game-over flag.
		assertNotSame(ended, game.scene());
		assertFalse(Utility.gameOver);

		endRun(game, 0);
		assertTrue(game.runUntil(10, () -> checked(game)));
		game.tap(CAR_X, BUTTONS_Y);
		game.run(GameDriver.FRAME);
		assertEquals(2, game.sceneId());
	}

	@Test
	public void whatIsStoredSurvivesARelaunch() {
		// 2000 stored coins plus ten run coins complete two missions, which gives two stars, and
		// set the power-up totals checked after the relaunch.
		GameDriver first = run(2000, 0);
		DataManager data = new DataManager(first.activity);
		data.setTotalSpeedBoost(2);
		data.setTotalMagnetBoost(3);
		first.run(1);
		int runCoins = endRun(first, 10);
		assertTrue(first.runUntil(10, () -> checked(first)));
		int best = data.getBestMeterValue();
		first.tap(CAR_X, BUTTONS_Y);
		first.run(GameDriver.FRAME);
		// This is the slot 1 BUY button, the same position that tapBuy in CarSelectTest works out.
		// It spends 2000 of the coins, so runCoins is left in the store.
		first.tap(54.4f + 234.4f + 90, 74.6f + 205);
		first.run(GameDriver.FRAME);
		first.tap(47, 47);
		// Home (47, 47) goes back to the menu; the tap at (70, 520) is expected to leave the
		// relaunched menu's child 1 on tile index 1.
		first.tap(70, 520);

		GameDriver game = first.relaunch();
		data = new DataManager(game.activity);
		assertEquals(runCoins, data.getTotalCoin());
		assertTrue(best > 0);
		assertEquals(best, data.getBestMeterValue());
		assertEquals(2, data.getStarValue());
		assertTrue(data.getAchivement("0") && data.getAchivement("2"));
		assertTrue(data.isCarActive(1));
		assertEquals(2, data.getTotalsSpeedBoost());
		assertEquals(3, data.getTotalsMagnetBoost());
		game.run(2.1f);
		// Child 1 of the menu is read by index after the 2 s loading scene.
		assertEquals(1, ((AnimatedSprite) game.scene().getChildByIndex(1)).getCurrentTileIndex());
		game.tap(765, 440);
		assertTrue(texts(game).contains("" + runCoins));
	}

	/**
	 * Unlike CarSelectTest's helper, this one also collects hidden Text children.
	 */
	private static List<String> texts(GameDriver game) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			if (game.scene().getChildByIndex(i) instanceof Text) {
				texts.add(((Text) game.scene().getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}
}
