// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine.camera;

/**
 * A zooming camera whose centre and zoom move toward their targets in onUpdate, no faster than
 * its maximum velocities and zoom change a second.
 */
public class SmoothCamera extends Camera {

	private float mMaxVelocityX, mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mZoomFactor = 1, mTargetZoomFactor = 1, mTargetCenterX, mTargetCenterY;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		super.set(pXMin, pYMin, pXMax, pYMax);
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public float getZoomFactor() { return mZoomFactor; }
	public void setZoomFactor(final float pZoomFactor) { mTargetZoomFactor = pZoomFactor; }

	public void setZoomFactorDirect(final float pZoomFactor) {
		mZoomFactor = mTargetZoomFactor = pZoomFactor;
	}

	@Override
	public float getWidth() { return super.getWidth() / mZoomFactor; }

	@Override
	public float getHeight() { return super.getHeight() / mZoomFactor; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.setCenter(getCenterX() + limit(mTargetCenterX - getCenterX(), mMaxVelocityX * pSecondsElapsed),
				getCenterY() + limit(mTargetCenterY - getCenterY(), mMaxVelocityY * pSecondsElapsed));
		mZoomFactor += limit(mTargetZoomFactor - mZoomFactor, mMaxZoomFactorChange * pSecondsElapsed);
	}

	private static float limit(final float pValue, final float pMax) {
		return Math.max(-pMax, Math.min(pMax, pValue));
	}
}
