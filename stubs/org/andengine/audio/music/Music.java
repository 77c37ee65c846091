// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.audio.music;

/** Keeps the playback state only: no sound is played. */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private int mPosition;

	Music() {
	}

	/** Starts from the current position. */
	public void play() {
		this.mPlaying = true;
	}

	/** Keeps the current position. */
	public void pause() {
		this.mPlaying = false;
	}

	/** Stops and goes back to position 0. */
	public void stop() {
		this.mPlaying = false;
		this.mPosition = 0;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	/** The position last seeked to, in ms; 0 after stop(). Time does not advance. */
	public int getPosition() {
		return this.mPosition;
	}
}
