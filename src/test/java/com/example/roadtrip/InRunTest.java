/*
 * Robolectric tests of a run in progress. They read the shared GameManager counters and the
 * Constants and Utility statics, HUD sprites by tag, and private pool and scene fields through
 * GameDriver.field. GameDriver.launch resets these statics before each test, so every test starts
 * from the same seeded state. The tests cover the lean buttons, flips and landing ratings, slams
 * with overdrive, pickups, boxes, mines, signs, pattern placement, paid power-ups, pause, crashes,
 * the fuel bar rules and the back key.
 */
package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.objects.Board1;
import com.example.roadtrip.objects.Board3;
import com.example.roadtrip.objects.Box;
import com.example.roadtrip.objects.Coin;
import com.example.roadtrip.objects.Fuel;
import com.example.roadtrip.objects.Mine;
import com.example.roadtrip.objects.Stand1;
import com.example.roadtrip.pool.CoinPool;
import com.example.roadtrip.pool.FuelPool;
import com.example.roadtrip.pool.MinePool;
import com.example.roadtrip.scene.GameScene;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InRunTest {

	/**
	 * Camera positions of the left and right lean buttons, on one row near the bottom.
	 */
	private static final float LEFT_X = 120, RIGHT_X = 904, LEAN_Y = 470;
	/**
	 * A singleton shared by every test; its state carries over unless launch resets it.
	 */
	private static final GameManager GAME = GameManager.getInstance();

	private static String landingTexts(GameDriver game) {
		// All "landing" texts on the HUD are joined with '|' after each one, so a regex can match
		// any of them.
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < game.hud().getChildCount(); i++) {
			IEntity child = game.hud().getChildByIndex(i);
			if ("landing".equals(child.getUserData())) {
				texts.append(((Text) child).getText()).append('|');
			}
		}
		return texts.toString();
	}

	/**
	 * The five landing counters summed; a single rated landing of any kind makes it 1.
	 */
	private static int ratedLandings() {
		return GAME.getPerfectLanding() + GAME.getGoodLanding() + GAME.getSloppyLanding() + GAME.getCrapLand() + GAME.getSlamLanding();
	}

	private static Sprite hudSprite(GameDriver game, String tag) {
		return (Sprite) GameDriver.child(game.hud(), tag);
	}

	/** The visible child of the given type whose centre is nearest to x. */
	private static <T> T nearest(GameDriver game, Class<T> type, float x) {
		// The centre is taken as getX plus half the width. Example: centres 100 and 300 with x 220
		// give distances 120 and 80, so the second child wins. If nothing matches, the result is
		// null.
		IEntity nearest = null;
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			IEntity child = game.scene().getChildByIndex(i);
			if (type.isInstance(child) && child.isVisible()
					&& (nearest == null || Math.abs(child.getX() + child.getWidth() / 2 - x) < Math.abs(nearest.getX() + nearest.getWidth() / 2 - x))) {
				nearest = child;
			}
		}
		return type.cast(nearest);
	}

	/** A run that has driven for a second, so both wheels are on the ground. */
	private static GameDriver driving() {
		GameDriver game = GameDriver.toRun(0);
		game.run(1);
		return game;
	}

	@Test
	public void leanButtonsLeanTheCarWhileHeldAndAFullTurnInTheAirIsAFlip() {
		GameDriver game = driving();
		game.press(LEFT_X, LEAN_Y);
		assertTrue(GAME.isLeanForce());
		// The left button is expected to give a lean force of minus the spin multiplier, and the
		// right button plus it.
		assertEquals(-GAME.getSpinMult(), GAME.getLeanForce(), 0);
		game.release(LEFT_X, LEAN_Y);
		assertFalse(GAME.isLeanForce());
		game.press(RIGHT_X, LEAN_Y);
		assertEquals(GAME.getSpinMult(), GAME.getLeanForce(), 0);
		game.release(RIGHT_X, LEAN_Y);
		assertFalse(GAME.isLeanForce());

		// This throws the car up at 10.5 m/s with no tilt. Holding left must give one back flip
		// within 120 frames and no front flip.
		game.lift(0.5f, 0, 10.5f);
		game.press(LEFT_X, LEAN_Y);
		assertTrue(game.runUntil(2, () -> GAME.getFlip_b() == 1));
		assertTrue(landingTexts(game).contains("Back Flip"));
		assertEquals(0, GAME.getFlip_f());
	}

	@Test
	public void aLandingAfterMoreThanTwoSecondsInTheAirIsRatedAndShown() {
		GameDriver game = driving();
		// A short hop at 4 m/s is expected to give no landing rating at all.
		game.lift(0.5f, 0, 4);
		game.run(1.5f);
		assertEquals(0, ratedLandings());

		// A higher throw with a 30 degree tilt gets exactly one rating. Its text must match one of
		// the game's spellings, kept here exactly as the game shows them.
		game.lift(0.5f, -30, 10.5f);
		assertTrue(game.runUntil(3, () -> ratedLandings() == 1));
		assertTrue(landingTexts(game).matches(".*(Perface Landgin|Good Landing|Sloopy Landing|Crap Landing).*"));
		assertEquals(0, GAME.getOverdrives());
		IEntity landing = GameDriver.child(game.hud(), "landing");
		// A landing text is expected to be removed from the HUD within 18.1 s.
		game.run(18.1f);
		assertFalse(landing.hasParent());
	}

	@Test
	public void holdingLeftAndRightOnAGoodLandingIsASlamThatGivesAnOverdrive() {
		GameDriver game = driving();
		game.lift(0.5f, -15, 10.5f);
		game.touch(MotionEvent.ACTION_DOWN, LEFT_X, LEAN_Y);
		// The second pointer going down is encoded as ACTION_POINTER_DOWN (5) with pointer index 1
		// shifted left by 8, so both buttons are held.
		game.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), LEFT_X, LEAN_Y, RIGHT_X, LEAN_Y);
		// Holding both buttons cancels the lean.
		assertFalse(GAME.isLeanForce());
		assertTrue(game.runUntil(3, () -> GAME.getSlamLanding() == 1));
		assertEquals(1, GAME.getOverdrives());
		// The slam's overdrive is expected to bring the green fuel bar to a width of 300.
		assertEquals(300, hudSprite(game, "fuelgreen").getWidth(), 1);
		assertTrue(landingTexts(game).matches(".*(Perface Slam Landging|perfact Slam Landing).*"));
	}

	@Test
	public void coinsRaiseTheHudCountAndFuelCansRefillTheGreenBar() {
		GameDriver game = GameDriver.toRun(0);
		// A coin is taken from the scene's pool and placed on the chassis, so the car collects it
		// within two frames.
		Coin coin = GameDriver.<CoinPool>field(game.gameScene().getObjectManager(), "coinPool").obtainPoolItem();
		coin.setPosition(game.chassis().getX(), game.chassis().getY());
		game.scene().attachChild(coin);
		game.run(2 * GameDriver.FRAME);
		assertEquals("1", ((Text) GameDriver.child(game.hud(), "cointxt")).getText().toString());
		assertFalse(coin.isVisible());

		Sprite green = hudSprite(game, "fuelgreen");
		green.setWidth(200);
		Fuel fuel = GameDriver.<FuelPool>field(game.gameScene().getObjectManager(), "fuelPool").obtainPoolItem();
		fuel.setPosition(game.chassis().getX(), game.chassis().getY());
		game.scene().attachChild(fuel);
		game.run(GameDriver.FRAME);
		// The expected 209.7 is the can's 10 added to 200, less 0.3.
		assertEquals(210 - 0.3f, green.getWidth(), 0.01f);
		assertEquals(1, (int) GameDriver.<Integer>field(game.gameScene(), "fuelCounter"));
	}

	@Test
	public void theCarBreaksABoxAndItsCoinsAndFuelComeFree() {
		GameDriver game = GameDriver.toRun(0);
		// The box is placed 250 px ahead, and the car drives into it within 2 s.
		float x = game.chassis().getX() + 250;
		game.spawn(5, x);
		Box box = nearest(game, Box.class, x);
		// Before the hit, the box's coins are still held in the box.
		assertTrue(((Coin) GameDriver.field(box, "coin3")).inBox());
		assertTrue(game.runUntil(2, () -> !box.isVisible()));
		assertEquals(1, GAME.getBox());
		assertTrue(AudioManger.getInstance().getBoxbroken().isPlaying());
		for (int i = 1; i <= 5; i++) {
			assertFalse(((Coin) GameDriver.field(box, "coin" + i)).inBox());
		}
		for (int i = 1; i <= 3; i++) {
			assertFalse(((Fuel) GameDriver.field(box, "fuel" + i)).inBox());
		}
		game.run(0.5f);
		// Half a second later the box count is still 1, so a box is counted only once.
		assertEquals(1, GAME.getBox());
	}

	@Test
	public void aMineThrowsTheCarBlastsOnceAndGoesBackToItsPoolOnce() {
		GameDriver game = GameDriver.toRun(0);
		// The extra frame after spawning lets the mine be found among the scene's children.
		float x = game.chassis().getX() + 400;
		game.spawn(4, x);
		game.run(GameDriver.FRAME);
		Mine mine = nearest(game, Mine.class, x);
		assertTrue(game.runUntil(2, () -> GAME.getMines() > 0));
		game.run(GameDriver.FRAME);
		assertFalse(mine.isVisible());
		assertFalse(mine.getBodyAttached().isActive());
		assertTrue(AudioManger.getInstance().getBlast().isPlaying());
		AnimatedSprite explosion = null;
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			IEntity child = game.scene().getChildByIndex(i);
			// Box is excluded because it is also an AnimatedSprite; the last match in child order
			// is taken as the explosion.
			if (child instanceof AnimatedSprite && !(child instanceof Box)) {
				explosion = (AnimatedSprite) child;
			}
		}
		assertTrue(explosion.isAnimationRunning());
		// A negative y velocity is upward in these tests, as in GameDriver.lift, so the blast
		// throws the car up.
		assertTrue(game.runUntil(0.2f, () -> game.chassis().getBodyAttached().getLinearVelocity().y < -1));

		game.run(1);
		assertFalse(explosion.hasParent());
		MinePool pool = GameDriver.field(game.gameScene().getObjectManager(), "minePool");
		// Two obtains returning different mines shows the used mine went back to its pool only
		// once; a second return would make the pool hand out the same mine twice.
		assertNotSame(pool.obtainPoolItem(), pool.obtainPoolItem());
	}

	@Test
	public void patternEightPlacesSignThreeThenFuelCans() {
		GameDriver game = GameDriver.toRun(0);
		// Every nextInt(bound) returns bound - 1, so each random choice takes its highest option.
		MathUtils.RANDOM = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		float x = game.chassis().getX() + 300;
		game.gameScene().getObjectManager().addRandomPatterns(x);
		game.run(GameDriver.FRAME);
		Board3 board = nearest(game, Board3.class, x + 200);
		// The sign's centre must land within 1 px of x + 200, and a fuel can within 40 px of x +
		// 350.
		assertEquals(x + 200, board.getX() + board.getWidth() / 2, 1);
		assertEquals(x + 350, nearest(game, Fuel.class, x + 350).getX(), 40);
	}

	@Test
	public void theCarKnocksASignLooseAndItIsCounted() {
		GameDriver game = driving();
		float x = game.chassis().getX() + 300;
		game.spawn(3, x);
		game.run(GameDriver.FRAME);
		Board1 board = nearest(game, Board1.class, x);
		// The board's user data holds its stand.
		Stand1 stand = (Stand1) board.getUserData();
		int signs = GAME.getSignBoards();
		assertEquals(BodyDef.BodyType.StaticBody, board.getBodyAttached().getType());
		// The board starts as a static body and turns dynamic when hit. Its stand turns dynamic
		// too, and the sign count rises once and stays there.
		assertTrue(game.runUntil(2, () -> board.getBodyAttached().getType() == BodyDef.BodyType.DynamicBody));
		assertEquals(BodyDef.BodyType.DynamicBody, stand.getBodyAttached().getType());
		assertEquals(signs + 1, GAME.getSignBoards());
		game.run(0.5f);
		assertEquals(signs + 1, GAME.getSignBoards());
	}

	@Test
	public void boostAndMagnetComeFromStoredPowerUpsFirstThenCoinsOnceARun() {
		GameDriver game = GameDriver.toRun(0, stored -> {
			stored.setTotalSpeedBoost(1);
			stored.setTotalMagnetBoost(0);
			stored.setTotalCoinValue(350);
		});
		DataManager data = new DataManager(game.activity);
		// The run goes on for 3.1 s before the power-up buttons are tapped.
		game.run(3.1f);

		// The stored speed boost is used first, so the coins stay at 350.
		game.tap(345, 65);
		assertTrue(GAME.isSpeedBoostUsed());
		assertEquals(0, data.getTotalsSpeedBoost());
		assertEquals(350, data.getTotalCoin());
		game.tap(635, 65);
		assertTrue(GAME.isMagnetUsed());
		// There is no stored magnet, so it costs 200 coins (350 to 150). It also raises
		// Constants.distance from 150 to 250.
		assertEquals(150, data.getTotalCoin());
		assertEquals(250, Constants.distance);

		// Tapping both buttons again changes nothing, since each power-up works once a run.
		game.tap(345, 65);
		game.tap(635, 65);
		assertEquals(150, data.getTotalCoin());
	}

	@Test
	public void boostIsPaidWithCoinsAndNotTakenWithoutEither() {
		GameDriver game = GameDriver.toRun(0, stored -> {
			stored.setTotalSpeedBoost(0);
			stored.setTotalMagnetBoost(0);
			stored.setTotalCoinValue(150);
		});
		DataManager data = new DataManager(game.activity);
		game.run(3.1f);
		game.tap(345, 65);
		// With no stored boost, the boost costs 100 coins (150 to 50). The magnet then needs more
		// than the 50 left, so it is not used and the distance stays 150.
		assertEquals(50, data.getTotalCoin());
		game.tap(635, 65);
		assertFalse(GAME.isMagnetUsed());
		assertEquals(50, data.getTotalCoin());
		assertEquals(150, Constants.distance);
	}

	@Test
	public void pauseFreezesTheRunUnderResumeRetryAndBack() {
		GameDriver game = GameDriver.toRun(0);
		game.run(0.5f);
		game.tap(58, 58);
		// The pause menu is a child scene whose user data is 5. While it shows, one second of
		// frames moves neither the car nor the meter text.
		assertEquals(5, game.scene().getChildScene().getUserData());
		float x = game.chassis().getX();
		String meters = ((Text) GameDriver.child(game.hud(), "meters")).getText().toString();
		game.run(1);
		assertEquals(x, game.chassis().getX(), 0);
		assertEquals(meters, ((Text) GameDriver.child(game.hud(), "meters")).getText().toString());

		// Resume removes the child scene, and half a second later the car has moved on more than
		// 50.
		game.tap(480, 330);
		assertNull(game.scene().getChildScene());
		game.run(0.5f);
		assertTrue(game.chassis().getX() > x + 50);

		GameScene first = game.gameScene();
		// Pausing the activity is also expected to show the pause child scene.
		game.controller.pause();
		assertEquals(5, first.getChildScene().getUserData());
		game.controller.resume();
		// Resuming restarts the engine's own update thread, so it is stopped again, as the
		// GameDriver constructor does.
		game.engine.stop();
		// Retry builds a new run scene in place of the paused one.
		game.tap(680, 330);
		game.run(GameDriver.FRAME);
		assertEquals(3, game.sceneId());
		assertNotSame(first, game.scene());

		game.tap(58, 58);
		// Back from the pause menu goes to the menu and removes the HUD.
		game.tap(280, 330);
		game.run(GameDriver.FRAME);
		assertEquals(1, game.sceneId());
		assertNull(game.hud());
	}

	@Test
	public void theRoofHittingTheGroundEndsTheRun() {
		GameDriver game = driving();
		// The car is turned upside down before it falls, so the roof hits the ground and the run
		// ends within 2 s.
		game.lift(0.5f, 180, 3);
		assertTrue(game.runUntil(2, () -> Utility.gameOver));
		assertTrue(AudioManger.getInstance().getCarCrash().isPlaying());
		assertFalse(game.chassis().isVisible());
		assertTrue(game.runUntil(1, () -> hudSprite(game, "gameoverbg").isVisible()));
	}

	@Test
	public void fuelRulesBurnBoostFirstSetSpeedFromTheBarAndEndOnlyOnTheGroundPastMinus25() {
		GameDriver game = GameDriver.toRun(0);
		GameScene scene = game.gameScene();
		Sprite green = hudSprite(game, "fuelgreen"), boost = hudSprite(game, "fuelorange");
		boost.setWidth(10);
		green.setWidth(200);
		scene.decreaseFuel();
		// While the boost bar has width, one decreaseFuel takes 0.8 from it (10 to 9.2) and leaves
		// the green bar alone.
		assertEquals(9.2f, boost.getWidth(), 0.001f);
		assertEquals(200, green.getWidth(), 0);

		boost.setWidth(0);
		green.setWidth(20.3f);
		scene.decreaseFuel();
		// With the boost empty and the green bar at 20.3, the rear wheel motor speed is expected
		// to be 10.
		assertEquals(10, ((WheelJoint) GameDriver.field(scene.getCar(), "rJoint")).getMotorSpeed(), 0.001f);

		green.setWidth(-24.8f);
		Constants.inAir = true;
		// At -24.8, a call while in the air does not end the run, but the next call on the ground
		// does.
		scene.decreaseFuel();
		assertFalse(Utility.gameOver);
		Constants.inAir = false;
		scene.decreaseFuel();
		assertTrue(Utility.gameOver);
	}

	@Test
	public void aFuelCanAddsTenUpToTheFullBarAndFillsAnEmptyOneFromZero() {
		GameDriver game = GameDriver.toRun(0);
		Sprite green = hudSprite(game, "fuelgreen");
		green.setWidth(268);
		game.gameScene().increaseFuel();
		// A bar at 268 is not raised by a can, and a negative bar restarts from 0, so -12 becomes
		// 10.
		assertEquals(268, green.getWidth(), 0);
		green.setWidth(-12);
		game.gameScene().increaseFuel();
		assertEquals(10, green.getWidth(), 0);
	}

	@Test
	public void backKeyDuringARunGoesToTheMenuAndClearsTheRun() {
		GameDriver game = driving();
		game.backKey();
		assertEquals(1, game.sceneId());
		assertNull(game.hud());
		// The back key also sets the terrain position to 0 and the game-over flag. A second of
		// frames afterwards must not leave the menu.
		assertEquals(0, GAME.getTerrainX(), 0);
		assertTrue(Utility.gameOver);
		game.run(1);
		assertEquals(1, game.sceneId());
	}
}
