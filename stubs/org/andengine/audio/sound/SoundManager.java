// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.audio.sound;

public class SoundManager {
	public SoundManager() {
	}
}
