// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.extension.physics.box2d;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/** Copies a body's position (to the entity's centre) and angle onto an entity each update. */
public class PhysicsConnector implements IUpdateHandler {
	private final IEntity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mEntity = pEntity;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			this.mEntity.setPosition(position.x * ratio - this.mEntity.getWidth() / 2, position.y * ratio - this.mEntity.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mEntity.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
