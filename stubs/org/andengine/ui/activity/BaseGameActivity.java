// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An activity that owns the engine. Its content view is one plain view, the render surface, whose
 * touches go to the engine. The first onResume creates the game; each onResume starts the engine
 * and each onPause stops it.
 */
public abstract class BaseGameActivity extends Activity {

	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				return mEngine.onTouch(this, pEvent);
			}
		});
	}

	public abstract EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected abstract void onCreateGame();

	public void onGameCreated() {
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	/** Keys are handled while no frame runs, since the game switches scenes on them. */
	@Override
	public boolean dispatchKeyEvent(final KeyEvent pEvent) {
		synchronized (mEngine.getFrameLock()) {
			return super.dispatchKeyEvent(pEvent);
		}
	}

	public Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
