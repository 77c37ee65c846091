// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private MusicFactory() {
	}

	/** Opens (and closes) the asset so a missing file throws IOException; no sound is played. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
