/*
 * Shows the loading background, then after a two-second timer loads the game's textures, switches
 * to the menu and frees the loading texture.
 */
package com.example.roadtrip.scene;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class LoadingScene extends BaseScene {

	public LoadingScene(TextureManager textureManager,
			MainActivity mainActivity) {
		super(textureManager, mainActivity);
		loadInitialData();
		loadAllTextures();
	}

	// load background
	private void loadInitialData() {
		setUserData(Constants.LOADING_SCENE);
		// Back Ground
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.loadingBgRegion.deepCopy(), textureManager.vbo)));
	}

	// add All textures
	private void loadAllTextures() {
		// Loads all textures and loads the MainMenu
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removes the timer from the scene's update handlers before the texture load
				// begins.
				unregisterUpdateHandler(pTimerHandler);
				textureManager.loadTextures();
				mainActivity.setScene(Constants.MENU_SCENE);
				// Freed only after the menu scene has been requested, since this scene's
				// background uses that texture until then.
				textureManager.unloadLoadingTexture();
			}
		}));
	}

}
