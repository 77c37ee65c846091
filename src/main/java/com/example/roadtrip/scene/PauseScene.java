/*
 * Shows a pause overlay on the camera's HUD above a running GameScene and handles its back, resume
 * and replay buttons. The constructor attaches a background and three button sprites to the HUD
 * and points the HUD's touch listener at this scene, so the buttons take the touches instead of
 * the game. A press enlarges the touched button; a release runs its action. Resume removes the
 * overlay and hands the HUD listener back to the game scene; back and replay reset the game scene
 * and GameManager, then switch to the menu or to a new game scene.
 */
package com.example.roadtrip.scene;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class PauseScene extends BaseScene implements IOnAreaTouchListener {

	/**
	 * These sprites live on the HUD, not in this scene, so the release handlers detach them one by
	 * one.
	 */
	private Sprite pauseBgSprite, backSprite, resumeSprite, replayButton;

	private String BACK = "back", RESUME = "resume", REPLAY = "REPLAY";

	private MainActivity mainActivity;

	private TextureManager textureManager;

	private GameScene gameScene;
	/**
	 * Holds the sprite from the latest touch so the release branch can reset its scale.
	 */
	private Sprite touchSprite;

	public PauseScene(TextureManager textureManager,
			MainActivity mainActivity, GameScene gameScene) {

		super(textureManager, mainActivity);

		setUserData(Constants.PAUSE_SCENE);

		// Without a background the game scene stays visible beneath the overlay.
		this.setBackgroundEnabled(false);

		pauseBgSprite = new Sprite(0, 0, textureManager.pauseBg,
				mainActivity.getVertexBufferObjectManager());
		// The camera must already have a HUD here, or this call fails.
		mainActivity.getEngine().getCamera().getHUD()
				.attachChild(pauseBgSprite);

		this.mainActivity = mainActivity;
		this.textureManager = textureManager;
		this.gameScene = gameScene;
		// The HUD's listener is replaced, so game controls on the HUD stop reacting until resume
		// restores gameScene as the listener.
		this.mainActivity.getEngine().getCamera().getHUD()
				.setOnAreaTouchListener(this);
		addButtons();
	}

	private void addButtons() {

		// The buttons sit in one row at x 200, 400 and 600, all at y 250.
		backSprite = new Sprite(
				200f, 250f,
				textureManager.back, mainActivity
						.getVertexBufferObjectManager());
		mainActivity.getEngine().getCamera().getHUD()
				.registerTouchArea(backSprite);
		backSprite.setUserData(BACK);
		this.mainActivity.getEngine().getCamera().getHUD()
				.attachChild(backSprite);

		resumeSprite = new Sprite(
				400f, 250f,
				textureManager.resume,
				mainActivity.getVertexBufferObjectManager());
		mainActivity.getEngine().getCamera().getHUD()
				.registerTouchArea(resumeSprite);
		resumeSprite.setUserData(RESUME);
		this.mainActivity.getEngine().getCamera().getHUD()
				.attachChild(resumeSprite);

		replayButton = new Sprite(
				600f, 250f,
				textureManager.retry, mainActivity
						.getVertexBufferObjectManager());
		mainActivity.getEngine().getCamera().getHUD()
				.registerTouchArea(replayButton);
		replayButton.setUserData(REPLAY);
		this.mainActivity.getEngine().getCamera().getHUD()
				.attachChild(replayButton);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pTouchArea instanceof Sprite) {

			touchSprite = (Sprite) pTouchArea;

			// A press scales a known button up to 1.1 and a release scales it back to 1 before
			// acting; other actions and untagged sprites fall through to false.
			if (pSceneTouchEvent.isActionDown()) {
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(BACK)) {
					touchSprite.setScale(1.1f);
					return true;
				} else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(RESUME)) {
					touchSprite.setScale(1.1f);
					return true;
				} else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(REPLAY)) {
					touchSprite.setScale(1.1f);
					return true;
				}

			} else if (pSceneTouchEvent.isActionUp()) {
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(RESUME)) {
					touchSprite.setScale(1f);
					pauseBgSprite.detachSelf();
					backSprite.detachSelf();
					resumeSprite.detachSelf();
					replayButton.detachSelf();
					// Unregistering stops the removed buttons from still catching touches on the
					// HUD once the game resumes.
					mainActivity
							.getEngine()
							.getCamera()
							.getHUD()
							.unregisterTouchArea(
									backSprite);
					mainActivity
							.getEngine()
							.getCamera()
							.getHUD()
							.unregisterTouchArea(
									resumeSprite);
					mainActivity
							.getEngine()
							.getCamera()
							.getHUD()
							.unregisterTouchArea(
									replayButton);
					mainActivity.getEngine().getCamera().getHUD()
							.setOnAreaTouchListener(gameScene);
					// Removes gameScene's child scene, which this pause overlay is expected to be,
					// so the game shows and runs again.
					gameScene.clearChildScene();

					return true;
				} else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(BACK)) {
					touchSprite.setScale(1f);
					pauseBgSprite.detachSelf();
					backSprite.detachSelf();
					resumeSprite.detachSelf();
					replayButton.detachSelf();
					gameScene.clearScene();
					gameScene.modRot(0);
					GameManager.getInstance().setTerrainX(0);
					GameManager.getInstance().resetAllData();
					// Dropping the HUD leaves the camera with none, which MenuScene's null check
					// allows for.
					mainActivity.getEngine().getCamera().setHUD(null);
					mainActivity.setScene(Constants.MENU_SCENE);
					return true;

				} else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(REPLAY)) {
					// Replay resets the same state as back but keeps the HUD and starts a new
					// game scene.
					pauseBgSprite.detachSelf();
					backSprite.detachSelf();
					resumeSprite.detachSelf();
					replayButton.detachSelf();
					touchSprite.setScale(1f);
					gameScene.clearScene();
					gameScene.modRot(0);
					GameManager.getInstance().setTerrainX(0);
					GameManager.getInstance().resetAllData();
					mainActivity.setScene(Constants.GAME_SCENE);
					return true;
				}

			}

		}
		return false;
	}

	@Override
	public void clearScene() {
		// The cleanup is queued on the engine's update thread so children, modifiers, touch areas
		// and handlers are not removed while the engine is going through them.
		mainActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}

}
