/*
 * Runs the game as an AndEngine activity with a fixed-landscape 1024x600 camera and a 60
 * fps-capped engine, and starts on a LoadingScene once the loading texture and audio are loaded.
 * After that, scenes change through setScene, which clears the current scene and builds the next
 * one from the shared TextureManager and DataManager. The back key reads the current scene's id
 * from its user data. From car selection or gameplay it goes to the menu, and from the menu it
 * finishes the activity. Pause and resume stop and restart the background music, but only while
 * sound is enabled in GameManager.
 */
package com.example.roadtrip;

import android.view.KeyEvent;

import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.scene.BaseScene;
import com.example.roadtrip.scene.CarSelectScene;
import com.example.roadtrip.scene.GameScene;
import com.example.roadtrip.scene.LoadingScene;
import com.example.roadtrip.scene.MenuScene;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainActivity extends SimpleBaseGameActivity{

	
	private TextureManager textureManager;
	private SmoothCamera mCamera;
	private DataManager mDataManager;
	/**
	 * The scene on screen; setScene, onKeyDown and onPause all read it, and it stays null until
	 * onCreateScene runs.
	 */
	private BaseScene mBaseScene;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// A SmoothCamera at 0,0 sized to the constants, with a maximum velocity of 1000 on each
		// axis and a zoom factor change of 1.0.
		mCamera = new SmoothCamera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,1000, 1000, 1.0f);
		
		// The first argument turns on fullscreen; RatioResolutionPolicy keeps the 1024:600 aspect
		// ratio on any screen.
		EngineOptions mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, 
		new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), mCamera);
		mEngineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		return mEngineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		pEngineOptions.getRenderOptions().setDithering(true);
		pEngineOptions.getRenderOptions().setMultiSampling(true); 
		
		// LimitedFPSEngine caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onCreateResources() {
		
		mDataManager = new DataManager(this);
		// The stored sound choice is read before onResume decides whether to start the music.
		GameManager.getInstance().setEnableSound(mDataManager.isSoundPlay());
		textureManager = new TextureManager(this);
		
		textureManager.loadLoadingTexture();
		
		// prepareAudioManager runs before the first getInstance call on the next line.
		AudioManger.prepareAudioManager(this);
		AudioManger.getInstance().loadAudioResources();
	}
	
	@Override
	protected Scene onCreateScene() {
		// FPSLogger periodically logs the frame rate.
		mEngine.registerUpdateHandler(new FPSLogger());
		
		mBaseScene = new LoadingScene(textureManager,this);
		
		return mBaseScene;
	}
	
	/**
	 * The old scene is always cleared first. An id other than the three handled cases leaves
	 * mBaseScene as that cleared scene and hands it back to the engine.
	 */
	public void setScene(int sceneId){
			
		mBaseScene.clearScene();
		
		switch(sceneId){
		
		case Constants.MENU_SCENE: mBaseScene = new MenuScene(textureManager,mDataManager,this);
		
			break;
			
		case Constants.CAR_SELECT_SCENE: mBaseScene = new CarSelectScene(textureManager,this,mDataManager);
			
			break;
			
		case Constants.GAME_SCENE: mBaseScene = new GameScene(textureManager,this,mDataManager);
		
			break;
		}
		
		getEngine().setScene(mBaseScene);
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) 
		{
				
			if(mBaseScene!=null && Utility.exitAllowed)
			{
				// The current scene's user data holds its scene id, and the switch below reads it
				// as an int. The back key only acts while Utility.exitAllowed is true.
				int sceneId = Integer.parseInt(mBaseScene.getUserData().toString());
				switch(sceneId)
				{
				case Constants.MENU_SCENE:
					finish();
					break;
					
				case Constants.CAR_SELECT_SCENE:
					setScene(Constants.MENU_SCENE);
					break;
					
				case Constants.GAME_SCENE:
					// Gameplay state is reset before going to the menu: rotation and terrain x go
					// to 0, GameManager data is reset, and the HUD is removed from the camera so
					// it is not drawn over the menu.
					mBaseScene.clearScene();
					((GameScene)mBaseScene).modRot(0);
					GameManager.getInstance().setTerrainX(0);
					GameManager.getInstance().resetAllData();
					getEngine().getCamera().setHUD(null);
					
					setScene(Constants.MENU_SCENE);
				
					break;
				}
			}
		 // Both paths return false, so the key event is reported as not consumed.
		 return false; 
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// If the game scene is showing, its pause screen comes up when the activity pauses.
		if(mBaseScene!=null)
		if(mBaseScene.getUserData().equals(Constants.GAME_SCENE)){
			((GameScene) mBaseScene).showPauseScreen();
		}
		
		// Each object in the chain is null-checked, so pausing before audio is loaded does
		// nothing.
		if(GameManager.getInstance()!=null && GameManager.getInstance().isEnableSound() && AudioManger.getInstance()!=null && AudioManger.getInstance().getGameBgMusic()!=null)
			AudioManger.getInstance().getGameBgMusic().pause();
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		
		// Music restarts and is set to loop on every resume, as long as sound is enabled and the
		// music exists.
		if(GameManager.getInstance()!=null && GameManager.getInstance().isEnableSound() && AudioManger.getInstance()!=null && AudioManger.getInstance().getGameBgMusic()!=null){
			AudioManger.getInstance().getGameBgMusic().play();
			AudioManger.getInstance().getGameBgMusic().setLooping(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// System.exit ends the whole process after the activity is destroyed.
		System.exit(0);
	}
	
	@Override
	public void onGameCreated() {
		super.onGameCreated();
	}

}
