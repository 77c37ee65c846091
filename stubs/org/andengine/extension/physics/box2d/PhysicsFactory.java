// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/** Builds fixture definitions and bodies shaped like an entity (pixels become metres at 32 per metre). */
public final class PhysicsFactory {
	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pEntity.getWidth() * pEntity.getScaleX() / 2 / ratio, pEntity.getHeight() * pEntity.getScaleY() / 2 / ratio);
		return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(pEntity.getWidth() * pEntity.getScaleX() / 2 / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The body's centre here is built from the entity's own x and y, so it lands in scene
		// space only when the entity's parent sits at the origin. AndEngine's PhysicsFactory uses
		// the entity's scene-space centre.
		bodyDef.position.set((pEntity.getX() + pEntity.getWidth() / 2) / ratio, (pEntity.getY() + pEntity.getHeight() / 2) / ratio);
		bodyDef.angle = (float) Math.toRadians(pEntity.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		pShape.dispose();
		return body;
	}
}
