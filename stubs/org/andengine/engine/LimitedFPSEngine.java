// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine whose update thread runs at most the given frames a second. */
public class LimitedFPSEngine extends Engine {

	private final long mMinimumFrameNanos;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		mMinimumFrameNanos = 1000000000L / pFramesPerSecond;
	}

	@Override
	protected long getMinimumFrameNanos() {
		return mMinimumFrameNanos;
	}
}
