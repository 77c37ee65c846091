package com.example.roadtrip;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: Robolectric is the Android host. It launches MainActivity, lets the engine's own
 * update thread run for a few seconds and prints the user data of the scene on screen (1 is the
 * menu). The activity is not destroyed, since MainActivity.onDestroy ends the process.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The engine's own thread runs frames meanwhile; four seconds passes the two-second
		// loading scene.
		Thread.sleep(4000);
		// Stop joins the update thread, so no frame changes the scene while it is read.
		activity.getEngine().stop();
		Scene scene = activity.getEngine().getScene();
		System.out.println("Scene on screen: user data " + scene.getUserData()
				+ (Integer.valueOf(1).equals(scene.getUserData()) ? " (the menu)" : ""));
	}
}
