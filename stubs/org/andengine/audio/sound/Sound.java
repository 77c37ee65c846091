// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.audio.sound;

/** Keeps the playing state only: no sound is played. */
public class Sound {
	private boolean mPlaying;

	Sound() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
