// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/** The part of the scene on screen, from xMin/yMin to xMax/yMax, and the HUD over it. */
public class Camera {

	protected float mXMin, mXMax, mYMin, mYMax;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getCenterX() { return (mXMin + mXMax) * 0.5f; }
	public float getCenterY() { return (mYMin + mYMax) * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - getCenterX(), dY = pCenterY - getCenterY();
		mXMin += dX;
		mXMax += dX;
		mYMin += dY;
		mYMax += dY;
	}

	public float getWidth() { return mXMax - mXMin; }
	public float getHeight() { return mYMax - mYMin; }
	/** Width and height of the screen in camera coordinates, whatever the zoom. */
	public float getSurfaceWidth() { return mXMax - mXMin; }
	/**
	 * Unlike AndEngine, where it is the view's pixel size, the surface size here is the camera's.
	 */
	public float getSurfaceHeight() { return mYMax - mYMin; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	/** Camera x/y (0 to 1024 / 600 on screen) as scene coordinates. */
	public float[] convertCameraToSceneCoordinates(final float pX, final float pY) {
		return new float[] { getCenterX() - getWidth() * 0.5f + pX * getWidth() / getSurfaceWidth(),
				getCenterY() - getHeight() * 0.5f + pY * getHeight() / getSurfaceHeight() };
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
