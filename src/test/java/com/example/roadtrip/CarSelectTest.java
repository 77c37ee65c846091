/*
 * Robolectric tests that drive the car-select screen with GameDriver taps in 1024 x 600 camera
 * coordinates. Each test stores a coin total through DataManager while the menu shows and opens
 * car select, which is scene id 2. It then checks the visible Text children, the BUY entities
 * found by their "buyN" user data, the stored coins and unlocks, and which scene a tap leads to (1
 * menu, 3 run).
 */
package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarSelectTest {

	/**
	 * The coins are stored before the tap that opens car select, so the screen is built with that
	 * total. The scene check makes a missed tap fail here, not later in the test.
	 */
	private static GameDriver toCarSelect(int coins) {
		GameDriver game = GameDriver.toMenu();
		new DataManager(game.activity).setTotalCoinValue(coins);
		game.tap(765, 440);
		assertEquals(2, game.sceneId());
		return game;
	}

	/**
	 * Only visible Text children count, so a message that exists but is hidden is not found.
	 */
	private static List<String> texts(GameDriver game) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			IEntity child = game.scene().getChildByIndex(i);
			if (child instanceof Text && child.isVisible()) {
				texts.add(((Text) child).getText().toString());
			}
		}
		return texts;
	}

	/** The BUY button of slot i sits 5 px under the slot, centred on it. */
	private static void tapBuy(GameDriver game, int slot) {
		// Example: slot 5 gives x = 54.4 + 1 * 234.4 + 90 = 378.8 and, being in the lower row, y =
		// 329.2 + 180 + 25 = 534.2.
		game.tap(54.4f + (slot % 4) * 234.4f + 90, (slot < 4 ? 74.6f : 329.2f) + 180 + 25);
	}

	@Test
	public void showsCoinsUnlockedCarAndSevenLockedCarsWithPriceAndBuyAndHomeGoesBack() {
		GameDriver game = toCarSelect(1234);
		List<String> texts = texts(game);
		assertTrue(texts.contains("1234"));
		// The first car is already unlocked, so neither its price nor a buy0 entity may appear.
		assertFalse(texts.contains("1000"));
		for (String price : new String[] { "2000", "3000", "4000", "5000", "7500", "10000", "15000" }) {
			assertTrue(price, texts.contains(price));
		}
		assertNull(GameDriver.child(game.scene(), "buy0"));
		for (int i = 1; i < 8; i++) {
			assertNotNull(GameDriver.child(game.scene(), "buy" + i));
		}

		game.tap(47, 47);
		assertEquals(1, game.sceneId());
	}

	@Test
	public void buyingAnAffordableCarTakesItsPriceUnlocksItAndReloads() {
		// 2500 coins cover the 2000 car in slot 1 and leave 500, too few for slot 2, so the second
		// tap must change neither the coins nor the unlocks.
		GameDriver game = toCarSelect(2500);
		tapBuy(game, 1);
		game.run(GameDriver.FRAME);
		DataManager data = new DataManager(game.activity);
		assertEquals(500, data.getTotalCoin());
		assertTrue(data.isCarActive(1));
		assertEquals(2, game.sceneId());
		assertNull(GameDriver.child(game.scene(), "buy1"));
		assertFalse(texts(game).contains("2000"));

		tapBuy(game, 2);
		assertEquals(500, data.getTotalCoin());
		assertFalse(data.isCarActive(2));
	}

	@Test
	public void tappingALockedCarWithoutEnoughCoinsSaysSo() {
		GameDriver game = toCarSelect(100);
		assertFalse(texts(game).contains("SORRY! YOU DON'T HAVE ENOUGH COINS"));
		// 100 coins is below every listed price, so tapping a locked slot shows the message and
		// the screen stays.
		game.tapSlot(3);
		assertTrue(texts(game).contains("SORRY! YOU DON'T HAVE ENOUGH COINS"));
		assertEquals(2, game.sceneId());
	}

	@Test
	public void backKeyOnCarSelectReturnsToTheMenu() {
		GameDriver game = toCarSelect(0);
		game.backKey();
		assertEquals(1, game.sceneId());
	}

	@Test
	public void tappingAnUnlockedCarStartsARunWithIt() {
		GameDriver game = toCarSelect(123456);
		assertTrue(texts(game).contains("123456"));
		// The unlock is stored after the screen was built, yet the tap still starts a run, so the
		// slot is expected to read the stored unlock when tapped.
		new DataManager(game.activity).setCarActive(5);
		game.tapSlot(5);
		assertEquals(3, game.sceneId());
		assertEquals(5, Utility.selectedCar);
	}

	@Test
	public void carUnlocksDefaultToTheFirstCarAndSetOnlyTheGivenIndex() {
		DataManager data = new DataManager(GameDriver.launch().activity);
		assertTrue(data.isCarActive(0));
		for (int i = 1; i < 8; i++) {
			assertFalse(data.isCarActive(i));
		}
		// Index 8, one past the last slot, is expected to read as unlocked by default, and setting
		// 7 and 8 leaves slots 1 to 6 locked.
		assertTrue(data.isCarActive(8));
		data.setCarActive(7);
		data.setCarActive(8);
		assertTrue(data.isCarActive(7));
		for (int i = 1; i < 7; i++) {
			assertFalse(data.isCarActive(i));
		}
	}
}
