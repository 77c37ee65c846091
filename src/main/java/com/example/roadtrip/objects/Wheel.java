/*
 * A sprite whose dynamic circle body moves it. A physics connector copies the body's position and
 * rotation onto the sprite. The sprite's own managed update is driven with zero elapsed time.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Wheel extends Sprite {

	private Body wheelBody;
	/**
	 * AndEngine's createFixtureDef takes density 7.5, elasticity 0.1 and friction 0.5.
	 */
	private final FixtureDef TYRE_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(7.5f, 0.1f, 0.5f);

	public Wheel(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			PhysicsWorld mPhysicsWorld) {

		super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);

		setPhysicsData(mPhysicsWorld);

	}

	private void setPhysicsData(PhysicsWorld mPhysicsWorld) {
		// PhysicsFactory sizes the circle from this sprite, so the texture region fixes the wheel
		// radius.
		wheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this,
				BodyDef.BodyType.DynamicBody, TYRE_FIXTUREDEF);
		// The two true flags make the connector update both the position and the rotation of the
		// sprite.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				wheelBody, true, true));

	}

	public Body getBodyAttached() {
		return wheelBody;
	}

	
	/**updates with zero elapsed time
	 * */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Modifiers and update handlers on the wheel see no time passing; only the connector moves
		// it.
		super.onManagedUpdate(0);
	}

}
