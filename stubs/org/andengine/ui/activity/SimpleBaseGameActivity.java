// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

/** Creates the game from its resources and first scene. */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		onCreateResources();
		mEngine.setScene(onCreateScene());
		onGameCreated();
	}
}
