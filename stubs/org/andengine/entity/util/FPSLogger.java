// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

/** Logs the frames per second about once a second. */
public class FPSLogger implements IUpdateHandler {

	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + mFrames / mSecondsElapsed);
			reset();
		}
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFrames = 0;
	}
}
