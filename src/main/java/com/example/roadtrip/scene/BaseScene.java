package com.example.roadtrip.scene;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.entity.scene.Scene;

public class BaseScene extends Scene {

	protected MainActivity mainActivity;
	protected TextureManager textureManager;

	public BaseScene(TextureManager textureManager2, MainActivity mainActivity2) {
		this.mainActivity = mainActivity2;
		this.textureManager = textureManager2;
	}

	public void clearScene() {
			// Clearing runs on the update thread so children and handlers are not removed while a
			// frame is updating them.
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
