// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private SoundFactory() {
	}

	/** Opens (and closes) the asset so a missing file throws IOException; no sound is played. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
