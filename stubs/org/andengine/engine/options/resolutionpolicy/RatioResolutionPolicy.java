// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine.options.resolutionpolicy;

/** Keeps the given width to height ratio; the stand-in's render view simply fills its window. */
public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
