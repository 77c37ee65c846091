/*
 * Binds this sprite to a Box2D body whose shape is loaded from xml/carbody.xml, and a
 * PhysicsConnector copies the body's position and rotation back onto the sprite. Each frame it
 * drives the body forward with an impulse and a force scaled by speedBoost. It also moves the
 * camera, writes the distance HUD text, burns fuel, counts flips and builds up air-time boost. Car
 * changes speedBoost through setSpeedBoost and setSpeedBoostToNormal. A hidden chase rectangle
 * follows the chassis and sets the camera zoom from its height. All per-frame driving and camera
 * work stops once Utility.gameOver is set.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.BodyManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.scene.GameScene;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Chassis extends Sprite {

	private Body chassisBody;
	private BodyManager mBodyManager;
	private Text meters;
	private PhysicsWorld mPhysicsWorld;
	private final String METERS = "meters";
	private TextureManager textureManager;
	private MainActivity mainActivity;
	private GameScene gameScene;

	private Rectangle chaseRectangle;
	private SmoothCamera camera;
	private static final float MIN_ZOOM = 0.75f;
	private static final float MAX_ZOOM = 1.1f;
	private static final float MIN_CHASE_ENTITY = 300;
	private static final float MAX_CHASE_ENTITY = 520;
	/**
	 * lowerLimit and higherLimit are the rotation window in degrees that a flip must leave, and
	 * boostCount is air time counted in half-units per frame.
	 */
	private float lowerLimit = -360, higherLimit = 360, boostCount = 0;
	private float normalSpeedBoost = 1; 
	private float speedBoost;

	public Chassis(float pX, float pY, ITextureRegion pTextureRegion,
			PhysicsWorld mPhysicsWorld, MainActivity mainActivity,
			GameScene gameScene, TextureManager textureManager) {
		super(pX, pY, pTextureRegion, textureManager.vbo);
		this.mPhysicsWorld = mPhysicsWorld;
		// The engine camera must be a SmoothCamera, or this cast fails.
		this.camera = (SmoothCamera) mainActivity.getEngine().getCamera();
		this.gameScene = gameScene;
		this.textureManager = textureManager;
		this.mainActivity = mainActivity;
		setPhysicsData();
		addChaseEntity();

		// The text is given room for seven characters, a meter count of up to six digits, as the
		// game-over distance holds, plus its "m" suffix.
		meters = new Text(900, 4, textureManager.meterFont, "0", 7,
				textureManager.vbo);
		meters.setUserData("meters");
		gameScene.getHudcontrol().attachChild(meters);
		// Car's addChassis later overwrites this with 0.1, and onManagedUpdate resets damping
		// every frame.
		getBodyAttached().setAngularDamping(1f);
	}

	private void setPhysicsData() {

		// This has no default case, so any other index keeps the base value of 1.
		switch (Utility.selectedCar) {
		case 0:
			normalSpeedBoost = 1.0f;
			break;
		case 1:
			normalSpeedBoost = 1.11f;
			break;
		case 2:
			normalSpeedBoost = 1.12f;
			break;
		case 3:
			normalSpeedBoost = 1.14f;
			break;
		case 4:
			normalSpeedBoost = 1.15f;
			break;
		case 5:
			normalSpeedBoost = 1.18f;
			break;
		case 6:
			normalSpeedBoost = 1.20f;
			break;
		case 7:
			normalSpeedBoost = 1.22f;
			break;
		}
		speedBoost = normalSpeedBoost;

		// The fixture has density 8, elasticity 0.2 and friction 0.7.
		final FixtureDef CAR_FIXTURE = PhysicsFactory.createFixtureDef(8.0f,
				0.2f, 0.7f);

		mBodyManager = new BodyManager(mainActivity, gameScene);
		mBodyManager.loadBodyData("xml/carbody.xml");
		// The body is created from the "truck" shape for every car, offset (51, 29.3) from the
		// sprite's position.
		final Vector2 position = new Vector2(getX() + 51, getY() + 29.3f);
		chassisBody = mBodyManager.createBody(position, "truck", 0,
				mPhysicsWorld, CAR_FIXTURE);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				chassisBody, true, true));

		chassisBody.setUserData("chassis");
		setUserData("chassis");
	}

	/**
	 * Drops the trailing "m" and parses the rest, so "125m" gives 125.
	 */
	public int getMeters() {
		return Integer.parseInt(("" + meters.getText()).substring(0,
				("" + meters.getText()).length() - 1));
	}

	public void setSpeedBoost(float boost) {
		speedBoost = boost;
	}

	public void setSpeedBoostToNormal() {
		speedBoost = normalSpeedBoost;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The sprite and the camera are stepped with a fixed 0.1 s instead of the real frame time.
		super.onManagedUpdate(0.1f);

		if (!Utility.gameOver) {
			// Keeps the camera centred 350 px ahead of the chassis, leaving its y unchanged.
			camera.setCenter(getX() + 350, camera.getCenterY());
			camera.onUpdate(0.1f);
			// Once the car is past 800 m (x at or above 25600) with fuel width at least 50, any
			// boost at or above normal is held to normal. For example, a boost of 1.5 is cut back
			// to normalSpeedBoost.
			if (speedBoost >= normalSpeedBoost && getX() / 32 >= 800
					&& gameScene.getFuelWidth() >= 50) {
				speedBoost = normalSpeedBoost;
			}

			// The scale is 32 px per meter, so x = 3200 shows "100m".
			meters.setText(((int) (getX() / 32)) + "m");
			// When speedBoost is 0 (set by Car for a width of 10 or less), both this impulse and
			// the force below are zero.
			getBodyAttached().applyLinearImpulse(1.18f * speedBoost, 0,
					chassisBody.getWorldCenter().x,
					chassisBody.getWorldCenter().y, true);
			chassisBody.applyForceToCenter(5 * speedBoost, 0, true);
			if (GameManager.getInstance().isLeanForce()) {
				chassisBody.applyAngularImpulse(GameManager.getInstance()
						.getLeanForce(), true);
			}

			gameScene.decreaseFuel();
			// Gives an extra push of 2 × speedBoost when forward speed is under 15 and fuel width
			// is at least 30.
			if (chassisBody.getLinearVelocity().x < 15
					&& gameScene.getFuelWidth() >= 30) {
				chassisBody.applyLinearImpulse(2 * speedBoost, 0,
						chassisBody.getWorldCenter().x,
						chassisBody.getWorldCenter().y, true);
			}
			// a full turn past the current limits while airborne counts as a flip
			if (Constants.inAir && getRotation() > higherLimit) {
				GameManager.getInstance().addFlip_f();
				lowerLimit += 360;
				higherLimit += 360;
				gameScene.writeMessage(4);
			} else if (Constants.inAir && getRotation() < lowerLimit) {
				GameManager.getInstance().addFlip_b();
				lowerLimit -= 360;
				higherLimit -= 360;
				gameScene.writeMessage(5);
			}

			// Air time is damped at 0.8 and adds 0.5 per frame. On landing, a count of at least 55
			// is converted into a boost of count/1.3, so 65 gives 50. A smaller count is kept and
			// carries over to the next jump.
			if (Constants.inAir) {
				chassisBody.setAngularDamping(0.8f);
				boostCount += 0.5f;
			} else {
				chassisBody.setAngularDamping(0.1f);
				if (boostCount >= 55) {
					gameScene.addBoost(boostCount / 1.3f);
					boostCount = 0;
				}
			}
		}
	}

	public Body getBodyAttached() {
		return chassisBody;
	}

	/**
	 * Maps the chase y from the range 300..520 onto a zoom of 0.75..1.1. For example, y 410 gives
	 * 0.75 + 110 × 0.35 / 220 = 0.925. The result is not clamped to that range.
	 */
	private void calculateZoomFactor() {
		float diffChaseEntity = MAX_CHASE_ENTITY - MIN_CHASE_ENTITY;
		float diffZoomFactor = MAX_ZOOM - MIN_ZOOM;
		float zoomFactor = MIN_ZOOM
				+ ((chaseRectangle.getY() - MIN_CHASE_ENTITY) * diffZoomFactor / diffChaseEntity);

		camera.setZoomFactor(zoomFactor);

	}

	public void addChaseEntity() {

		// The invisible rectangle is moved each frame to the chassis x and the chase y, and then
		// the zoom is recomputed. It stops moving after game over.
		chaseRectangle = new Rectangle(300, getChaseY(), 30, 10,
				textureManager.vbo) {
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (!Utility.gameOver) {
					this.setPosition(Chassis.this.getX(), getChaseY());
					calculateZoomFactor();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		camera.setZoomFactor(1.0f);
		chaseRectangle.setColor(0f, 0f, 0f);
		chaseRectangle.setVisible(false);
		gameScene.attachChild(chaseRectangle);
	}

	/**
	 * Negative y is clamped to 0, so the chase y is never below 300. A chassis y of 440 gives 520,
	 * which is zoom 1.1.
	 */
	private float getChaseY() {
		float chassisY = getY();
		if (chassisY < 0) {
			chassisY = 0;
		}
		return (600 + chassisY) * 0.5f;
	}

}
