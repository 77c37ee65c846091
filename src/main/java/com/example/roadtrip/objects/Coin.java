/*
 * Pooled coin sprite. When it overlaps the chassis it plays a sound, adds one coin and recycles
 * itself. Once per second it recycles itself if its right edge is more than 524 px left of the
 * camera centre or the game is over. While within Constants.distance of the chassis and not
 * flagged as in a box, it is pulled toward the chassis each frame. removeSelf recycles it on the
 * update thread and resets distance and activetime so a reused coin starts fresh.
 */
package com.example.roadtrip.objects;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.pool.CoinPool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Coin extends Sprite {
	private float totalElapsedTime = 0, distance, activetime = 0;
	private Chassis chassis;
	private MainActivity mainActivity;
	private CoinPool coinPool;
	private boolean coinInBox = false;
	/**
	 * With weights 1:15, each pull step moves the coin 1/16 of the remaining gap toward the
	 * chassis. A gap of 160 becomes 150, and the five base steps per frame cut any gap to about
	 * 72%.
	 */
	private final short chassisWeight = 1, currentWeight = 15;
	private GameScene gameScene;

	public Coin(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo, MainActivity mainActivity,
			CoinPool coinPool, GameScene gameScene) {
		super(pX, pY, pTextureRegion, vbo);
		distance = 0;
		this.chassis = gameScene.getCar().getChassis();
		this.mainActivity = mainActivity;
		this.gameScene = gameScene;
		this.coinPool = coinPool;
		this.setZIndex(chassis.getZIndex() - 1);

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// pSecondsElapsed is how many seconds have passed during one loop.

		if (this.collidesWith(chassis)) {
			if (GameManager.getInstance().isEnableSound()) {
				AudioManger.getInstance().getCoin().play();
			}
			addCoin();
			removeSelf();
		}

		totalElapsedTime += pSecondsElapsed;
		if (totalElapsedTime > 1) {
			if ((getX() + getWidth() - mainActivity.getEngine().getCamera()
					.getCenterX()) < -524 || Utility.gameOver) {
				removeSelf();
			}

			totalElapsedTime = 0;
		}

		if (!inBox()) {

			distance = (float) Math.sqrt(((getX() - chassis.getX())
					* (getX() - chassis.getX()) + (getY() - chassis.getY())
					* (getY() - chassis.getY())));

			if (distance < Constants.distance) {
				// Records the first moment in range. After 0.6 s in range, 8 extra pull steps run
				// each frame. activetime is reset only in removeSelf, not when the coin leaves
				// range.
				if (activetime == 0)
					activetime = mainActivity.getEngine()
							.getSecondsElapsedTotal();
				if (activetime != 0
						&& mainActivity.getEngine().getSecondsElapsedTotal()
								- activetime > 0.6f) {
					for (int i = 0; i < 8; i++)
						this.setPosition(
								(chassisWeight * chassis.getX() + currentWeight * getX()) / (chassisWeight + currentWeight),
								(chassisWeight * chassis.getY() + currentWeight * getY()) / (chassisWeight + currentWeight));

				}

				// Coins already behind the chassis get 4 more pull steps so they can catch up.
				if (getX() < chassis.getX()) {
					for (int i = 0; i < 4; i++)
						this.setPosition(
								(chassisWeight * chassis.getX() + currentWeight * getX()) / (chassisWeight + currentWeight),
								(chassisWeight * chassis.getY() + currentWeight * getY()) / (chassisWeight + currentWeight));

				}

				for (int i = 0; i < 5; i++)
					this.setPosition(
							(chassisWeight * chassis.getX() + currentWeight * getX()) / (chassisWeight + currentWeight),
							(chassisWeight * chassis.getY() + currentWeight * getY()) / (chassisWeight + currentWeight));

			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void addCoin() {
		gameScene.addCoin(1);
	}

	public void removeSelf() {

		mainActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				distance = 0;
				activetime = 0;
				coinPool.recyclePoolItem(Coin.this);
			}

		});

	}

	/**
	 * Setting this to true turns off the pull toward the chassis.
	 */
	public void setCoinInBox(boolean value) {
		coinInBox = value;
	}

	public boolean inBox() {
		return coinInBox;
	}
}
