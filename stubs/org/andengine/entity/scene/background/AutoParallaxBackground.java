// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.scene.background;

/** Advances its parallax value by a fixed amount a second. */
public class AutoParallaxBackground extends ParallaxBackground {

	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
	}
}
