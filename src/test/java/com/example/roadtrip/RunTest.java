package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.objects.Coin;
import com.example.roadtrip.objects.Board1;
import com.example.roadtrip.objects.ElectricPole;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest {

	/**
	 * The run's random numbers: a fixed cycle that picks only coins, signs and poles as patterns (1,
	 * 3, 6 and 7 of 1 to 8), whichever of the game's calls takes which number, while the pieces vary.
	 * A plain seed is not enough: Box2D's floating point differs a little between machines, which
	 * shifts the order in which pieces are placed and filled, and a mine under the wheels flips an
	 * unattended car, or fuel cans keep it going, before its tank is empty.
	 */
	private static final class CoinsSignsAndPoles extends Random {
		private static final int[] VALUES = { 0, 5, 10, 2, 13, 6, 8, 14, 21, 16, 22, 18 };
		private int next;

		@Override
		public int nextInt(int bound) {
			// Call n gives VALUES[n % 12] % bound; the fifth call, nextInt(8), gives 13 % 8 = 5.
			return VALUES[next++ % VALUES.length] % bound;
		}
	}

	@Test
	public void theCarDrivesItselfOverEndlessTerrainUntilItsTankIsEmpty() {
		GameDriver game = GameDriver.toMenu();
		// Set before Play and the slot are tapped, so every pick the run makes comes from the
		// cycle.
		MathUtils.RANDOM = new CoinsSignsAndPoles();
		game.tap(765, 440);
		game.tapSlot(0);
		Text meters = (Text) GameDriver.child(game.hud(), "meters");
		Sprite fuel = (Sprite) GameDriver.child(game.hud(), "fuelgreen");
		SmoothCamera camera = (SmoothCamera) game.engine.getCamera();
		Set<Class<?>> spawned = new HashSet<Class<?>>();
		float fuelBeforeLastFrame = fuel.getWidth(), minZoom = 1, maxZoom = 1;
		// The frame cap ends a run that never runs dry with a failure instead of a hang.
		for (int frames = 0; !Utility.gameOver && frames < 60 * 120; frames++) {
			fuelBeforeLastFrame = fuel.getWidth();
			game.run(GameDriver.FRAME);
			for (int i = 0; i < game.scene().getChildCount(); i++) {
				IEntity child = game.scene().getChildByIndex(i);
				// Only pieces placed beyond x 1024 count, so those of the starting screen do not.
				if (child.isVisible() && child.getX() > 1024) {
					spawned.add(child.getClass());
				}
			}
			minZoom = Math.min(minZoom, camera.getZoomFactor());
			maxZoom = Math.max(maxZoom, camera.getZoomFactor());
		}
		assertTrue(Utility.gameOver);
		assertTrue(fuelBeforeLastFrame <= -24.7f);
		String shown = meters.getText().toString();
		assertTrue(Integer.parseInt(shown.replace("m", "")) > 60);
		// getTerrainX must reach 5 * 1024 = 5120.
		assertTrue(GameManager.getInstance().getTerrainX() >= 5 * 1024);
		assertTrue(spawned.contains(Coin.class) && spawned.contains(Board1.class) && spawned.contains(ElectricPole.class));
		assertTrue(camera.getCenterX() > game.chassis().getX());
		assertTrue(minZoom < 1 || maxZoom > 1);

		assertTrue(game.runUntil(1, () -> GameDriver.child(game.hud(), "gameoverbg").isVisible()));
		String distance = ((Text) GameDriver.child(game.hud(), "distance")).getText().toString();
		// The panel's distance is the last meter reading without its m.
		assertEquals(shown, distance + "m");
		assertEquals(Integer.parseInt(distance), new DataManager(game.activity).getBestMeterValue());
	}
}
