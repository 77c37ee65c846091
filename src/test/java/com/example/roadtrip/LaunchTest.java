/*
 * Checks start-up through GameDriver: the loading scene (user data 0) comes first with only its
 * own background loaded, then the menu (1) takes over once two seconds of frames have run, with
 * menu, car, terrain and explosion textures loaded.
 */
package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.example.roadtrip.manager.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void showsTheLoadingSceneThenLoadsEverythingAndShowsTheMenuAfterTwoSeconds() {
		GameDriver game = GameDriver.launch();
		assertEquals(0, game.sceneId());
		TextureManager textures = GameDriver.field(game.scene(), "textureManager");
		assertNotNull(textures.loadingBgRegion);
		// A null menu region shows the menu textures are not loaded at launch; the same
		// TextureManager object is checked again after the switch.
		assertNull(textures.menuBgRegion);

		// 1.9 s stays under the two seconds, and the following 0.2 s brings the total to 2.1 s,
		// past it.
		game.run(1.9f);
		assertEquals(0, game.sceneId());

		game.run(0.2f);
		assertEquals(1, game.sceneId());
		assertEquals(1024, textures.menuBgRegion.getWidth(), 0);
		assertEquals(8, textures.cars.size());
		assertEquals(15, textures.terrainRegionList.size());
		assertEquals(20, textures.explosion.getTileCount());
	}
}
