/*
 * A collectible fuel sprite that, each frame, is pulled toward the car's chassis once it comes
 * within Constants.distance. Touching the chassis credits fuel to the game scene. The sprite then
 * hands itself back to its FuelPool. The chassis is looked up once in the constructor, so the
 * scene's car must already exist when a Fuel is built. Removal is queued on the update thread, and
 * activetime is cleared there so a pooled instance starts its pull timing over.
 */
package com.example.roadtrip.objects;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.pool.FuelPool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fuel extends Sprite {

	/**
	 * Seconds accumulated since the last off-screen check; reset to zero once it passes 1, so that
	 * check runs about once a second.
	 */
	private float totalElapsedTime = 0f;

	private MainActivity mainActivity;

	private Chassis chassis;

	private GameScene gameScene;

	private FuelPool fuelPool;

	/**
	 * When true the pull toward the chassis is skipped; only setFuelInBox changes it.
	 */
	private boolean fuelInBox = false;
	private float distance = 0;
	/**
	 * Engine total seconds at the frame the fuel first came within pull range; 0 means not yet in
	 * range.
	 */
	private float activetime = 0f;
	/**
	 * Weights of the blend used by every pull step: new = (chassis + 15 × fuel) / 16, so each step
	 * closes 1/16 of the gap.
	 */
	private final short chassisWeight = 1;
	private final short currentWeight = 15;

	public Fuel(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo, MainActivity mainActivity,
			FuelPool fuelPool, GameScene gameScene) {
		super(pX, pY, pTextureRegion, vbo);

		this.mainActivity = mainActivity;
		this.fuelPool = fuelPool;
		this.gameScene = gameScene;

		// Cached once, so gameScene.getCar() must already return the car when the fuel is
		// constructed.
		chassis = gameScene.getCar().getChassis();

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		totalElapsedTime += pSecondsElapsed;

		// About once a second, remove the fuel when its right edge is more than 524 units left of
		// the camera centre, or the game is over. Example: centre 1000, x 400, width 60 gives 460
		// − 1000 = −540, which is below −524, so the fuel is removed.
		if (totalElapsedTime > 1) {
			if (((this.getX() + this.getWidth()) - mainActivity.getEngine()
					.getCamera().getCenterX()) < -524
					|| Utility.gameOver) {
				this.removeSelf();
			}

			totalElapsedTime = 0f;
		}
		// Touching the chassis credits fuel and queues removal; the rest of this frame still runs
		// because the recycle happens later on the update thread.
		if (this.collidesWith(chassis)) {
			this.addFuel();
			this.removeSelf();

		}

		if (!this.inBox()) {

			float x = this.getX();
			float y = this.getY();

			// Straight-line distance between the fuel's and the chassis's positions, compared
			// against the pull range below.
			distance = (float) Math.sqrt((x - chassis.getX())
					* (x - chassis.getX()) + (y - chassis.getY())
					* (y - chassis.getY()));

			// Pull the fuel towards the chassis once it is close enough
			if (distance < Constants.distance) {
				// Five steps per frame leave (15/16)^5 ≈ 0.724 of the gap, so a fuel 160 units
				// right of the chassis ends the frame about 116 units away.
				for (int i = 0; i < 5; i++) {
					this.setPosition(
							((chassis.getX() * 1f + this.getX() * currentWeight) / (chassisWeight + currentWeight)),
							(chassis.getY() * 1f + this.getY() * currentWeight)
									/ (chassisWeight + currentWeight));
				}

				if (activetime == 0) {
					activetime = mainActivity.getEngine()
							.getSecondsElapsedTotal();
				}

				// After 0.6 s in range, eight more steps per frame leave (15/16)^8 ≈ 0.597 of what
				// remains, speeding up the pull.
				if (activetime != 0f) {
					float elapsedTime = mainActivity.getEngine()
							.getSecondsElapsedTotal();
					if ((elapsedTime - activetime) > .6f) {

						for (int i = 0; i < 8; i++) {
							this.setPosition(
									((chassis.getX() * 1f + this.getX() * currentWeight) / (chassisWeight + currentWeight)),
									(chassis.getY() * 1f + this.getY()
											* currentWeight)
											/ (chassisWeight + currentWeight));
						}

					}
				}
				// Once the fuel is behind the chassis (smaller x), five extra steps help it catch
				// up.
				if (this.getX() < chassis.getX()) {
					for (int i = 0; i < 5; i++) {
						this.setPosition(
								((chassis.getX() * 1f + this.getX() * currentWeight) / (chassisWeight + currentWeight)),
								(chassis.getY() * 1f + this.getY()
										* currentWeight)
										/ (chassisWeight + currentWeight));
					}

				}

			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Recycling is queued on the update thread instead of running inside the current update pass.
	 */
	public void removeSelf() {
		mainActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Resets the pull state so a reused fuel can starts fresh.
				activetime = 0;
				fuelPool.recyclePoolItem(Fuel.this);
			}
		});

	}

	public void setFuelInBox(boolean value) {
		fuelInBox = value;
	}

	public boolean inBox() {
		return fuelInBox;
	}

	private void addFuel() {
		gameScene.increaseFuel();
	}

}
