/*
 * A mine sprite backed by a static Box2D sensor body, tagged "mine" on both the sprite and the
 * body. The sprite follows the body through a registered PhysicsConnector. A once-a-second check
 * returns the mine to its MinePool when it falls far behind the camera or the game ends.
 * removeSelf recycles it immediately and plays a one-off explosion that removes itself from the
 * scene when its animation finishes.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.pool.MinePool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Static sensor mine; removeSelf returns the mine to its pool and plays an explosion.
 */
public class Mine extends Sprite {

	private MainActivity mainActivity;

	/**
	 * Package-private timer for the once-a-second off-screen check; reset once it passes 1.
	 */
	float totalElapsedTime = 0;

	private Body mineBody;

	private TextureManager textureManager;

	private MinePool minePool;

	public static float y;

	private PhysicsWorld mPhysicsWorld;

	private GameScene gameScene;

	public Mine(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo, MainActivity mainActivity,
			MinePool minePool, GameScene gameScene,
			TextureManager textureManager, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion, vbo);

		this.minePool = minePool;
		this.textureManager = textureManager;
		this.gameScene = gameScene;
		this.mainActivity = mainActivity;
		this.mPhysicsWorld = mPhysicsWorld;

		// Sprite tag; applyPhysics gives the body the same tag.
		this.setUserData("mine");

		applyPhysics();
	}

	private void applyPhysics() {

		// Density, elasticity and friction are all 0.1; because it is a sensor, Box2D reports
		// contacts but applies no collision response to the car.
		FixtureDef MINE_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.1f,
				0.1f, 0.1f);
		MINE_FIXTUREDEF.isSensor = true;

		// Bodies
		mineBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
				BodyDef.BodyType.StaticBody, MINE_FIXTUREDEF);

		// The connector copies the body's position and rotation onto the sprite on each physics
		// step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				mineBody, true, true));

		mineBody.setUserData("mine");

		// The sensor flag is also set directly on fixture 0, the single fixture PhysicsFactory
		// creates for a box body.
		mineBody.getFixtureList().get(0).setSensor(true);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		totalElapsedTime += pSecondsElapsed;

		// The same off-screen rule as the other pooled objects: right edge more than 524 units
		// left of the camera centre, or game over. Here the recycle is called directly from the
		// update rather than queued.
		if (totalElapsedTime > 1) {
			if (((this.getX() + this.getWidth()) - mainActivity.getEngine()
					.getCamera().getCenterX()) < -524
					|| Utility.gameOver) {
				minePool.recyclePoolItem(this);
			}

			totalElapsedTime = 0f;
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	public void removeSelf() {
		// Position is read before recycling so the explosion appears where the mine was, offset by
		// −50 in y.
		final AnimatedSprite explosion = new AnimatedSprite(this.getX(),
				this.getY() - 50, textureManager.explosion, textureManager.vbo);
		// The mine goes back to its pool right away, once: it is hidden and its body switched off
		// while the explosion plays.
		minePool.recyclePoolItem(this);
		gameScene.attachChild(explosion);
		explosion.setScale(0.7f);
		// The blast sound plays only when GameManager reports sound enabled.
		if (GameManager.getInstance().isEnableSound()) {
			AudioManger.getInstance().getBlast().play();
		}
		// AndEngine's animate(frame duration in ms, loop count, listener): 4 ms per frame, played
		// for 2 loops.
		explosion.animate(4,
		2, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				// The explosion is detached on the update thread rather than inside the animation
				// callback itself.
				mainActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gameScene.detachChild(explosion);
					}
				});

			}
		});

	}

	/**
	 * Returns the static sensor body created in applyPhysics.
	 */
	public Body getBodyAttached() {
		return mineBody;
	}

}
