/*
 * A stand sprite with a static Box2D sensor body that follows it through a PhysicsConnector,
 * managed by a Stand1Pool. About once a second the update recycles the stand once it trails far
 * behind the camera or the game ends. removeSelf queues a task on the update thread. That task
 * removes the Board1 held in this sprite's user data, then recycles the stand. The user data must
 * therefore be replaced by that board before removeSelf runs.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.pool.Stand1Pool;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Stand1 extends Sprite {

	private MainActivity mainActivity;

	/**
	 * Seconds since the last off-screen check; reset once it passes 1.
	 */
	private float totalElapsedTime = 0;

	private Stand1Pool stand1Pool;

	private Body standBody;
	private PhysicsWorld mPhysicsWorld;

	public Stand1(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo, MainActivity mainActivity,
			Stand1Pool stand1Pool, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion, vbo);

		this.mainActivity = mainActivity;
		this.mPhysicsWorld = mPhysicsWorld;
		this.stand1Pool = stand1Pool;

		// Initial tag only; removeSelf casts the user data to Board1, so while it is still this
		// string the cast throws ClassCastException.
		this.setUserData("stand1");

		setPhysics();
	}

	private void setPhysics() {
		// Density, elasticity and friction all 0.1; as a sensor it reports contacts without
		// pushing anything.
		FixtureDef STAND1_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.1f,
				0.1f, 0.1f);
		STAND1_FIXTUREDEF.isSensor = true;

		// Bodies
		standBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
				BodyDef.BodyType.StaticBody, STAND1_FIXTUREDEF);
		// The connector keeps the sprite's position and rotation in step with the static body.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				standBody, true, true));
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		totalElapsedTime += pSecondsElapsed;

		// Recycle when the right edge is more than 524 units left of the camera centre or the game
		// is over; for example, right edge 450 with centre 1000 gives −550.
		if (totalElapsedTime > 1) {
			if (((this.getX() + this.getWidth()) - mainActivity.getEngine()
					.getCamera().getCenterX()) < -524
					|| Utility.gameOver) {
				stand1Pool.recyclePoolItem(this);
			}

			totalElapsedTime = 0f;
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	public void removeSelf() {
		mainActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The board is removed first and the stand recycled second, both inside the same
				// queued task.
				Board1 board = (Board1) Stand1.this.getUserData();
				board.removeSelf();
				
				stand1Pool.recyclePoolItem(Stand1.this);
			}
		});

	}

	public Body getBodyAttached() {
		return standBody;
	}

}
