/*
 * Pooled roadside pole sprite. Once per second it returns itself to its pool when its right edge
 * is more than 524 px left of the camera centre or the game is over.
 */
package com.example.roadtrip.objects;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.pool.ElectricPolePool;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ElectricPole extends Sprite {
	private float totalElapsedTime = 0;
	private MainActivity mainActivity;
	private ElectricPolePool electricPolePool;

	public ElectricPole(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo, MainActivity mainActivity,ElectricPolePool electricPolePool) {
		super(pX, pY, pTextureRegion, vbo);
		this.mainActivity = mainActivity;
		this.electricPolePool=electricPolePool;
		setUserData("electicPole");
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		totalElapsedTime += pSecondsElapsed;
		// Unlike removeSelf, this path recycles right away within the update instead of deferring
		// to the update thread.
		if (totalElapsedTime > 1) {
			if ((getX() + getWidth() - mainActivity.getEngine().getCamera()
					.getCenterX()) < -524 || Utility.gameOver) {
				electricPolePool.recyclePoolItem(this);
			}
			totalElapsedTime = 0;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Returns the pole to the pool on the update thread.
	 */
	public void removeSelf() {

		mainActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				electricPolePool.recyclePoolItem(ElectricPole.this);
			}

		});

	}

}
