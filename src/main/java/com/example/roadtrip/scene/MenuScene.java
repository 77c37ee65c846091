/*
 * Builds the main menu and handles its two controls. Setup first resets the shared engine camera
 * (hides any HUD, restores full bounds and a zoom of 1), sets the menu background and copies the
 * saved sound preference into GameManager, starting background music when it is on. A play button
 * and a two-frame sound toggle are then added as touch areas, with this scene as their listener.
 * On release, the toggle flips the saved preference, the music and its own frame, and play asks
 * MainActivity to switch to the car-select scene.
 */
package com.example.roadtrip.scene;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends BaseScene implements IOnAreaTouchListener {

	private DataManager dataManager;
	private final String USERDATA_PLAY = "PLAY";

	public MenuScene(TextureManager textureManager, DataManager dataManager,
			MainActivity pMainActivity) {
		super(textureManager, pMainActivity);
		this.dataManager = dataManager;
		loadInitialData();
		addButtons();
	}

	private void loadInitialData() {
		// The HUD may already be null, for example after the pause menu's back action clears it,
		// so it is only hidden when present.
		if (mainActivity.getEngine().getCamera().getHUD() != null) {
			mainActivity.getEngine().getCamera().getHUD().setVisible(false);
		}
		mainActivity.getEngine()
				.getCamera()
				.set(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);

		((SmoothCamera) mainActivity.getEngine().getCamera())
				.setZoomFactorDirect(1);
		// The scene's user data holds the number that MainActivity.setScene uses to identify it.
		setUserData(Constants.MENU_SCENE);
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.menuBgRegion.deepCopy(),
				textureManager.vbo)));
		GameManager.getInstance().setEnableSound(dataManager.isSoundPlay());
		if (GameManager.getInstance().isEnableSound()) {
			AudioManger.getInstance().getGameBgMusic().play();
		}
		setOnAreaTouchListener(this);

	}

	private void addButtons() {

		// The x position is a fixed coordinate while the y position is a fraction of the camera
		// height.
		float pX = 665.6f;
		float pY = 0.65f * Constants.CAMERA_HEIGHT;

		Sprite playBtnSprite = new Sprite(pX, pY,
				textureManager.playbtn.deepCopy(),
				textureManager.vbo);
		// The user data tag is how the touch handler recognises this sprite as the play button.
		playBtnSprite.setUserData(USERDATA_PLAY);
		registerTouchArea(playBtnSprite);
		attachChild(playBtnSprite);

		pX = 29.696f;
		pY = 0.8f * Constants.CAMERA_HEIGHT;
		AnimatedSprite soundAnimatedSprite = new AnimatedSprite(pX, pY,
				textureManager.soundSprite.deepCopy(),
				textureManager.vbo);

		registerTouchArea(soundAnimatedSprite);
		attachChild(soundAnimatedSprite);

		// Frame 0 shows sound on and frame 1 sound off; the touch handler reads this frame to
		// decide which way to toggle.
		if (dataManager.isSoundPlay()) {
			soundAnimatedSprite.setCurrentTileIndex(0);
			GameManager.getInstance().setEnableSound(true);
		} else {
			soundAnimatedSprite.setCurrentTileIndex(1);
			GameManager.getInstance().setEnableSound(false);
		}

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionUp()) {
			// The AnimatedSprite test must come first because AnimatedSprite is itself a Sprite,
			// and the sound toggle has no user data for the Sprite branch to read.
			if (pTouchArea instanceof AnimatedSprite) {

				final AnimatedSprite touchSprite = (AnimatedSprite) pTouchArea;
				if (touchSprite.getCurrentTileIndex() == 0) {
					dataManager.setSoundPlay(false);
					AudioManger.getInstance().getGameBgMusic().pause();
					GameManager.getInstance().setEnableSound(false);
					touchSprite.setCurrentTileIndex(1);

				} else {
					dataManager.setSoundPlay(true);
					// Seeking to 0 makes music restart from the beginning rather than resume where
					// it was paused.
					AudioManger.getInstance().getGameBgMusic().seekTo(0);
					AudioManger.getInstance().getGameBgMusic().play();
					GameManager.getInstance().setEnableSound(true);
					touchSprite.setCurrentTileIndex(0);

				}

			} else if (pTouchArea instanceof Sprite) {
				Sprite touchSprite = (Sprite) pTouchArea;
				if (touchSprite.getUserData().toString()
						.equals(USERDATA_PLAY)) {
					mainActivity.setScene(Constants.CAR_SELECT_SCENE);
				}
			}
			// Every release is consumed, whichever area was touched; presses and moves return
			// false.
			return true;
		}

		return false;
	}

}
