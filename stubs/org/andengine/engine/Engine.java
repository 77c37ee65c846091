// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game's frames on its own update thread; nothing is drawn. A frame runs the queued
 * runnables and touches in order, the update handlers, the scene, then the camera and its HUD.
 * onUpdate is public so that a test can stop the thread and run frames itself.
 */
public class Engine {

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final Object mFrameLock = new Object();
	private Scene mScene;
	private float mSecondsElapsedTotal;
	private volatile Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public float getSecondsElapsedTotal() { return mSecondsElapsedTotal; }
	/** Held while a frame runs; whoever else changes the game takes it first. */
	public Object getFrameLock() { return mFrameLock; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (mFrameLock) {
			mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (mFrameLock) {
			mUpdateHandlers.remove(pUpdateHandler);
		}
	}

	/** Runs pRunnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mRunnables) {
			mRunnables.add(pRunnable);
		}
	}

	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mUpdateThread = new Thread("UpdateThread") {
			@Override
			public void run() {
				long last = System.nanoTime();
				while (mUpdateThread == this) {
					final long now = System.nanoTime();
					onUpdate(now - last);
					last = now;
					final long wait = getMinimumFrameNanos() - (System.nanoTime() - now);
					try {
						Thread.sleep(Math.max(1, wait / 1000000L));
					} catch (final InterruptedException e) {
						return;
					}
				}
			}
		};
		mUpdateThread.setDaemon(true);
		mUpdateThread.start();
	}

	/** Returns once the update thread has ended, so no frame is running after it. */
	public synchronized void stop() {
		final Thread thread = mUpdateThread;
		mUpdateThread = null;
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	protected long getMinimumFrameNanos() {
		return 0;
	}

	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		synchronized (mFrameLock) {
			mSecondsElapsedTotal += secondsElapsed;
			final ArrayList<Runnable> runnables;
			synchronized (mRunnables) {
				runnables = new ArrayList<Runnable>(mRunnables);
				mRunnables.clear();
			}
			for (final Runnable runnable : runnables) {
				runnable.run();
			}
			for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				handler.onUpdate(secondsElapsed);
			}
			if (mScene != null) {
				mScene.onUpdate(secondsElapsed);
			}
			mCamera.onUpdate(secondsElapsed);
			final HUD hud = mCamera.getHUD();
			if (hud != null) {
				hud.onUpdate(secondsElapsed);
			}
		}
	}

	/**
	 * Called on the UI thread with a touch on the render view: view pixels become camera
	 * coordinates, and each pointer's event is queued for the next frame.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int masked = pMotionEvent.getActionMasked();
		for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
			final int action;
			if (masked == MotionEvent.ACTION_MOVE) {
				action = TouchEvent.ACTION_MOVE;
			} else if (i != pMotionEvent.getActionIndex()) {
				continue;
			} else if (masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_POINTER_DOWN) {
				action = TouchEvent.ACTION_DOWN;
			} else if (masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_POINTER_UP || masked == MotionEvent.ACTION_CANCEL) {
				action = TouchEvent.ACTION_UP;
			} else {
				continue;
			}
			final float cameraX = pMotionEvent.getX(i) * mCamera.getSurfaceWidth() / pView.getWidth();
			final float cameraY = pMotionEvent.getY(i) * mCamera.getSurfaceHeight() / pView.getHeight();
			final TouchEvent touchEvent = new TouchEvent(cameraX, cameraY, action, pMotionEvent.getPointerId(i));
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					onTouchEvent(touchEvent);
				}
			});
		}
		return true;
	}

	/** The HUD, when shown, gets the touch first; unless it takes it, the scene gets it. */
	private void onTouchEvent(final TouchEvent pCameraTouchEvent) {
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(pCameraTouchEvent)) {
			return;
		}
		if (mScene != null) {
			final float[] scene = mCamera.convertCameraToSceneCoordinates(pCameraTouchEvent.getX(), pCameraTouchEvent.getY());
			mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], pCameraTouchEvent.getAction(), pCameraTouchEvent.getPointerID()));
		}
	}
}
