package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.objects.Coin;
import com.example.roadtrip.objects.Fuel;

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

	/** A run whose random pieces and objects take the car to an empty tank, mines never in its way. */
	private static final long SEED = 292;

	@Test
	public void theCarDrivesItselfOverEndlessTerrainUntilItsTankIsEmpty() {
		GameDriver game = GameDriver.toMenu();
		MathUtils.RANDOM = new Random(SEED);
		game.tap(765, 440);
		game.tapSlot(0);
		Text meters = (Text) GameDriver.child(game.hud(), "meters");
		Sprite fuel = (Sprite) GameDriver.child(game.hud(), "fuelgreen");
		SmoothCamera camera = (SmoothCamera) game.engine.getCamera();
		Set<Class<?>> spawned = new HashSet<Class<?>>();
		float fuelBeforeLastFrame = fuel.getWidth(), minZoom = 1, maxZoom = 1;
		for (int frames = 0; !Utility.gameOver && frames < 60 * 120; frames++) {
			fuelBeforeLastFrame = fuel.getWidth();
			game.run(GameDriver.FRAME);
			for (int i = 0; i < game.scene().getChildCount(); i++) {
				IEntity child = game.scene().getChildByIndex(i);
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
		assertTrue(GameManager.getInstance().getTerrrainX() >= 5 * 1024);
		assertTrue(spawned.contains(Coin.class) && spawned.contains(Fuel.class));
		assertTrue(camera.getCenterX() > game.chassis().getX());
		assertTrue(minZoom < 1 || maxZoom > 1);

		assertTrue(game.runUntil(1, () -> GameDriver.child(game.hud(), "gameoverbg").isVisible()));
		String distance = ((Text) GameDriver.child(game.hud(), "distance")).getText().toString();
		assertEquals(shown, distance + "m");
		assertEquals(Integer.parseInt(distance), new DataManager(game.activity).getBestMeterValue());
	}
}
