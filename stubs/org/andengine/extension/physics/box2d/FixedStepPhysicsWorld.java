// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps the world in fixed slices of 1/stepsPerSecond, carrying leftover time to the next frame. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		this.mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	protected void onStep(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			this.mWorld.step(this.mTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
		}
	}
}
