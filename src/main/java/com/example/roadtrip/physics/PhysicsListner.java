/*
 * A Box2D contact listener that acts on collisions according to each body's user data. A chassis
 * touching terrain below its body origin destroys the car. Wheel and terrain contacts track
 * whether the car is airborne through fAir, rAir, airTime and the shared Constants.inAir. On
 * landing after more than two seconds in the air, it casts a ray down from the other wheel and
 * grades the gap through gameScene.writeMessage. Mine hits push the hit body and remove the mine.
 * Bodies whose user data is another Body are turned dynamic and knocked loose. The mine removal
 * and the sign board changes are deferred with runOnUpdateThread.
 */
package com.example.roadtrip.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Mine;
import com.example.roadtrip.objects.Wheel;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListner implements ContactListener {

	private MainActivity mainActivity;
	/**
	 * The wheels are read from the car once, in the constructor; the ray casts measure from these
	 * references.
	 */
	private Wheel fWheel, rWheel;
	private RayCastCallback fWheelRayCastCallback;
	private RayCastCallback rWheelRayCastCallback;
	/**
	 * The engine's total seconds when a wheel last left terrain; 0 means no takeoff is pending.
	 */
	private float airTime = 0;
	private GameScene gameScene;
	private boolean fAir = false, rAir = false;
	private PhysicsWorld physicsWorld;

	public PhysicsListner(MainActivity mainActivity,
			TextureManager mTextureManager, GameScene gameScene,
			PhysicsWorld physicsWorld) {
		this.gameScene = gameScene;
		this.mainActivity = mainActivity;
		this.physicsWorld = physicsWorld;
		fWheel = gameScene.getCar().getfWheel();
		rWheel = gameScene.getCar().getrWheel();

		fWheelRayCastCallback = new RayCastCallback() {

			@Override
			public float reportRayFixture(Fixture fixture, Vector2 point,
					Vector2 normal, float fraction) {
				// The vertical gap in world units is scaled by 32, the same factor the casts
				// divide pixel coordinates by, giving pixels.
				float difference = Math.abs(fWheel.getBodyAttached()
						.getPosition().y - point.y)
						* 32;
				writeMessage(difference);
				// Returning 0 ends the ray cast at the first fixture reported.
				return 0;
			}

		};

		rWheelRayCastCallback = new RayCastCallback() {

			@Override
			public float reportRayFixture(Fixture fixture, Vector2 point,
					Vector2 normal, float fraction) {

				float difference = Math.abs(rWheel.getBodyAttached()
						.getPosition().y - point.y)
						* 32;
				writeMessage(difference);

				return 0;
			}

		};

	}

	/**
	 * Take Imp decision on collision happend in terms of {Body} userDatas here
	 * */
	@Override
	public void beginContact(final Contact contact) {

		final Body bodyA = contact.getFixtureA().getBody();
		final Body bodyB = contact.getFixtureB().getBody();

		// Copied before the user data checks, because the deferred runnables below read this point
		// later, and Box2D reuses the manifold's vectors and the contact for later contacts.
		final Vector2 contactPosition = new Vector2(contact.getWorldManifold().getPoints()[0]);

		// Only pairs where both user data are strings are tagged contacts. Mixed String and Body
		// pairs go to the sign board branches below.
		if (bodyA.getUserData() instanceof String
				&& bodyB.getUserData() instanceof String) {
			String userDataA = bodyA.getUserData().toString();
			String userDataB = bodyB.getUserData().toString();
			WorldManifold worldManifold = contact.getWorldManifold();
			Vector2[] position = worldManifold.getPoints();

			if (userDataA.equals("chassis") && userDataB.equals("terrain")) {
				Vector2 localPosition = bodyA.getLocalPoint(position[0]);
				// The empty branch does nothing when the contact sits at or above the chassis
				// origin, or after game over. Example: a local contact point of (0.3, -0.5) during
				// play destroys the car.
				if (localPosition.y >= 0 || Utility.gameOver) {
				} else if (!Utility.gameOver) {
					gameScene.destroyCar();
				}

			} else if (userDataB.equals("chassis")
					&& userDataA.equals("terrain")) {
				Vector2 localPosition = bodyB.getLocalPoint(position[0]);
				if (localPosition.y >= 0 || Utility.gameOver) {
				} else if (!Utility.gameOver) {
					gameScene.destroyCar();
				}
			}

			// rear wheel touched the terrain
			if ((userDataA.equals("rwheel") && userDataB.equals("terrain"))
					|| (userDataB.equals("rwheel") && userDataA
							.equals("terrain"))) {
				rAir = false;
				// Either wheel landing clears the shared air flag, even if the other is still off
				// the ground.
				Constants.inAir = false;
				// This counts as a landing only if a takeoff was recorded more than 2 s ago.
				// Example: airTime 10.0 and now 12.5 gives 2.5 > 2, so the cast runs. It goes from
				// the front wheel's position 50 units (1600 px) straight down.
				if ((airTime != 0)
						&& (mainActivity.getEngine().getSecondsElapsedTotal() - airTime) > 2) {

					// measure the front wheel's distance to the terrain below

					physicsWorld.rayCast(fWheelRayCastCallback, new Vector2(
							fWheel.getX()
									/ 32,
							fWheel.getY()
									/ 32),
							new Vector2(
									fWheel.getX()
											/ 32,
									(fWheel.getY() / 32 + 50)));
				}
				// Resetting here means only the first wheel to land after a jump triggers a cast.
				airTime = 0;

			}

			if ((userDataA.equals("fwheel") && userDataB.equals("terrain"))
					|| (userDataB.equals("fwheel") && userDataA
							.equals("terrain"))) {
				Constants.inAir = false;
				fAir = false;
				if ((airTime != 0)
						&& (mainActivity.getEngine().getSecondsElapsedTotal() - airTime) > 2) {

					// The mirror case casts from the rear wheel, but the ray ends 600 px below it
					// rather than 50 units.
					physicsWorld.rayCast(rWheelRayCastCallback, new Vector2(
							rWheel.getX()
									/ 32,
							rWheel.getY()
									/ 32),
							new Vector2(
									rWheel.getX()
											/ 32,
									(rWheel.getY() + 600)
											/ 32));
				}

				airTime = 0;
			}

			// The car part that hit the mine gets the push, and the mine body is handed to
			// blastMine. Either wheel or the chassis can be the pushed body.
			if ((userDataB.equals("chassis") || userDataB.equals("fwheel") || userDataB
					.equals("rwheel")) && userDataA.equals("mine")) {
				Vector2 localPosition = bodyB.getLocalPoint(position[0]);
				addMineEffect(localPosition, bodyB);
				blastMine(bodyA);
			} else if ((userDataA.equals("chassis")
					|| userDataA.equals("fwheel") || userDataA.equals("rwheel"))
					&& userDataB.equals("mine")) {
				Vector2 localPosition = bodyA.getLocalPoint(position[0]);
				addMineEffect(localPosition, bodyA);
				blastMine(bodyB);

			}

		} else if (bodyA.getUserData() instanceof Body
				&& bodyB.getUserData() instanceof String) {

			// Here all the collision which are between bodies will be taken
			// care of
			if (bodyB.getUserData().toString().equals("chassis")
					|| bodyB.getUserData().toString().equals("fwheel")
					|| bodyB.getUserData().toString().equals("rwheel")) {
				// Changing a body's type is deferred to the update thread, because Box2D locks the
				// world during contact callbacks.
				mainActivity.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						// The user data is cleared at the end of the runnable, so later queued
						// contacts with this sign do nothing.
						if (bodyA.getUserData() != null) {
							addSignBoards();
							bodyA.setType(BodyDef.BodyType.DynamicBody);
							Vector2 signVelocity = bodyA.getLinearVelocityFromWorldPoint(contactPosition);
							Vector2 carVelocity = bodyB.getLinearVelocityFromWorldPoint(contactPosition);
							signVelocity.sub(carVelocity);
							float force = signVelocity.len();
							// The force acts along positive x only, with its size taken from the
							// length of the velocity difference.
							bodyA.applyForceToCenter(force, 0, true);
							((Body) bodyA.getUserData())
									.setType(BodyDef.BodyType.DynamicBody);
							((Body) bodyA.getUserData()).setUserData(null);
							bodyA.setUserData(null);

						}

					}
				});
			}

		} else if (bodyB.getUserData() instanceof Body
				&& bodyA.getUserData() instanceof String) {

			// The same sign board handling as above, with the car part as bodyA and the sign as
			// bodyB.
			if (((bodyA.getUserData().toString().equals("chassis"))
					|| (bodyA.getUserData().toString().equals("fwheel")) || (bodyA
					.getUserData().toString().equals("rwheel")))) {
				mainActivity.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						if (bodyB.getUserData() != null) {
							bodyB.setType(BodyDef.BodyType.DynamicBody);
							addSignBoards();
							Vector2 signVelocity = bodyB.getLinearVelocityFromWorldPoint(contactPosition);

							Vector2 carVelocity = bodyA.getLinearVelocityFromWorldPoint(contactPosition);
							signVelocity.sub(carVelocity);
							float force = signVelocity.len();
							bodyB.applyForceToCenter(force, 0, true);
							((Body) bodyB.getUserData())
									.setType(BodyDef.BodyType.DynamicBody);
							((Body) bodyB.getUserData()).setUserData(null);
							bodyB.setUserData(null);
						}
					}
				});

			}

		}

	}

	@Override
	public void endContact(Contact contact) {

		// After game over, takeoffs are no longer recorded.
		if (!Utility.gameOver) {
			Body bodyA = contact.getFixtureA().getBody();
			Body bodyB = contact.getFixtureB().getBody();
			if (bodyA.getUserData() instanceof String
					&& bodyB.getUserData() instanceof String) {
				String userDataA = bodyA.getUserData().toString();
				String userDataB = bodyB.getUserData().toString();

				if ((userDataA.equals("rwheel") && userDataB.equals("terrain"))
						|| (userDataB.equals("rwheel") && userDataA
								.equals("terrain"))) {
					rAir = true;
					// Whichever wheel leaves last overwrites airTime, so the two-second count runs
					// from the later takeoff.
					airTime = mainActivity.getEngine().getSecondsElapsedTotal();
				}

				if ((userDataA.equals("fwheel") && userDataB.equals("terrain"))
						|| (userDataB.equals("fwheel") && userDataA
								.equals("terrain"))) {
					fAir = true;
					airTime = mainActivity.getEngine().getSecondsElapsedTotal();

				}

				// The shared flag is set only once both wheels have left terrain.
				if (fAir && rAir)
					Constants.inAir = true;

			}

		}

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	/**
	 * Grades a landing from the measured pixel gap minus the rear wheel's sprite height, which is
	 * used for both wheels. Example: a gap of 50 gives code 2, and a gap of 150 with rotation 30
	 * also gives 2.
	 */
	private void writeMessage(float difference) {
		
		// Codes: a gap under 1 gives 0, under 20 gives 1, over 130 with chassis rotation mod 360
		// above 45 gives 3, and anything else gives 2.
		float gap = difference - rWheel.getHeight();
		if (gap < 1) {
			gameScene.writeMessage(0);
		} else if (gap < 20) {
			gameScene.writeMessage(1);

		} else if (gap > 130&&gameScene.getCar().getChassis().getRotation()%360>45) {

			gameScene.writeMessage(3);

		}  else {
			gameScene.writeMessage(2);
		}

	}

	private void addSignBoards() {
		GameManager.getInstance().addSignboard();
	}

	/**
	 * The mine whose body was hit blasts on the update thread, outside the physics step; a mine
	 * already returned to its pool has its body switched off and does not blast again.
	 */
	private void blastMine(final Body mineBody) {
		mainActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < gameScene.getChildCount(); i++) {
					// Matching compares the body reference, so only the mine owning this exact
					// body is removed.
					if (gameScene.getChildByIndex(i) instanceof Mine && ((Mine) gameScene.getChildByIndex(i)).getBodyAttached() == mineBody && mineBody.isActive()) {
						((Mine) gameScene.getChildByIndex(i)).removeSelf();
					}
				}
			}
		});
	}

	private void addMineEffect(Vector2 forcePoint, Body chassisBody) {
		GameManager.getInstance().addMines();
		// The push is (10, -8·vx) below 50 horizontal speed and (10, -5·vx) otherwise. It is
		// applied 30 px (30/32 units) left of the body centre at the centre's height, which also
		// adds spin. Example: vx=20 gives an impulse of (10, -160).
		if (chassisBody.getLinearVelocity().x < 50) {
			chassisBody.applyLinearImpulse(10, -8 * chassisBody
					.getLinearVelocity().x, chassisBody.getTransform()
					.getPosition().x
					- (30f / 32),
					chassisBody.getTransform().getPosition().y, true);

		} else {
			chassisBody.applyLinearImpulse(10, -5 * chassisBody
					.getLinearVelocity().x, chassisBody.getTransform()
					.getPosition().x
					- (30f / 32),
					chassisBody.getTransform().getPosition().y, true);

		}

	}

}
