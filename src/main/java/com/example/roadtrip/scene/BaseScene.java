/*
 * Base scene that stores the activity and texture manager for its subclasses and lets a scene
 * empty itself.
 */
package com.example.roadtrip.scene;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.entity.scene.Scene;

public class BaseScene extends Scene {

	protected MainActivity mainActivity;
	protected TextureManager textureManager;

	public BaseScene(TextureManager textureManager, MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		this.textureManager = textureManager;
	}

	public void clearScene() {
			// The clearing is posted to the engine's update thread, so it runs later rather than
			// before clearScene returns.
			mainActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
				detachChildren();
			}
		});

	}
}
