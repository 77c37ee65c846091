// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.audio.music;

public class MusicManager {
	public MusicManager() {
	}
}
