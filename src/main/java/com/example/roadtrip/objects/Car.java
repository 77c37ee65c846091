/*
 * Builds a two-wheeled physics car and drives it through its rear wheel motor. The constructor
 * must call addChassis, addWheels and addWheelJoints in that order: the joints need both the
 * chassis body and the wheel bodies. addWheels must also overwrite the tuning fields before the
 * rear joint reads motorSpeed. Utility.selectedCar is shared state that picks the chassis texture,
 * the wheel texture and the tuning. setSpeedOfCar throttles the rear motor and the chassis boost
 * from a width value. detachJoints breaks the car apart, plays an explosion and then shows the
 * game-over block.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Car {

	private Chassis chassis;
	private Wheel fWheel, rWheel;
	private Joint fJoint, rJoint;
	/**
	 * These start values are replaced in addWheels for selectedCar 0 to 7. For any other index
	 * they stay, giving a wheelbase of 63 and a motor speed of 50.
	 */
	private float offsetX = 200, offsetY = 420, length = 63;
	private PhysicsWorld mPhysicsWorld;
	private float motorSpeed = 50;
	private MainActivity mainActivity;
	private GameScene gameScene;
	private TextureManager textureManager;

	public Car(VertexBufferObjectManager pVertexBufferObjectManager,
			PhysicsWorld mPhysicsWorld, MainActivity mainActivity,
			GameScene gameScene, TextureManager textureManager) {
		this.mainActivity = mainActivity;
		this.gameScene = gameScene;
		this.mPhysicsWorld = mPhysicsWorld;
		this.textureManager = textureManager;
		addChassis();
		addWheels();
		addWheelJoints(getfWheel(), getrWheel());
	}

	/**
	 * The chassis is placed at the field defaults (200, 420) because this runs before addWheels
	 * changes the offsets. The 0.1 damping overrides the 1 that the Chassis constructor set, and
	 * Chassis resets damping every frame anyway.
	 */
	private void addChassis() {
		setChassis(new Chassis(offsetX, offsetY, textureManager.cars
				.get(Utility.selectedCar).deepCopy(), mPhysicsWorld,
				mainActivity, gameScene, textureManager));
		getChassis().getBodyAttached().setAngularDamping(0.1f);
		gameScene.attachChild(getChassis());
	}

	private void addWheels() {

		// The rear wheel goes at offsetX and the front wheel at offsetX + length, so length is the
		// wheelbase. For example, car 3 puts the rear wheel at x 210, the front at 280, both at y
		// 460, with motor speed 55.
		switch (Utility.selectedCar) {
		case 0:
			offsetX = 205;
			offsetY = 458;
			length = 63;
			motorSpeed = 50;
			break;
		case 1:
			offsetX = 212;
			offsetY = 455;
			length = 55;
			motorSpeed = 55;
			break;
		case 2:
			offsetX = 210;
			offsetY = 452;
			length = 56;
			motorSpeed = 55;
			break;
		case 3:
			offsetX = 210;
			offsetY = 460;
			length = 70;
			motorSpeed = 55;
			break;
		case 4:
			offsetX = 207;
			offsetY = 458;
			length = 64;
			motorSpeed = 55;
			break;
		case 5:
			offsetX = 210;
			offsetY = 463;
			length = 56;
			motorSpeed = 55;
			break;
		case 6:
			offsetX = 205;
			offsetY = 463;
			length = 69;
			motorSpeed = 55;
			break;
		case 7:
			offsetX = 211;
			offsetY = 450;
			length = 50;
			motorSpeed = 45;
			break;
		}

		setfWheel(new Wheel(offsetX + length, offsetY, textureManager.wheels
				.get(Utility.selectedCar), textureManager.vbo, mPhysicsWorld));
		// The "fwheel" tag is set on both the sprite and its body, so either object can be matched
		// by its user data.
		getfWheel().setUserData("fwheel");
		getfWheel().getBodyAttached().setUserData("fwheel");
		gameScene.attachChild(getfWheel());

		setrWheel(new Wheel(offsetX, offsetY, textureManager.wheels
				.get(Utility.selectedCar), textureManager.vbo, mPhysicsWorld));
		getrWheel().setUserData("rwheel");
		getrWheel().getBodyAttached().setUserData("rwheel");
		gameScene.attachChild(getrWheel());
	}

	private void addWheelJoints(Wheel fWheel, Wheel rWheel) {

		// The vertical axis (0, 1) makes this a suspension spring at 4 Hz with 0.8 damping,
		// anchored where the wheel currently sits. Only this rear joint has its motor enabled,
		// with torque up to 1000 at motorSpeed.
		WheelJointDef rearWheelJoint = new WheelJointDef();
		rearWheelJoint.initialize(getChassis().getBodyAttached(),
				rWheel.getBodyAttached(), rWheel.getBodyAttached()
						.getPosition(), new Vector2(0, 1));
		rearWheelJoint.enableMotor = true;
		rearWheelJoint.maxMotorTorque = 1000.0f;
		rearWheelJoint.motorSpeed = motorSpeed;
		rearWheelJoint.frequencyHz = 4;
		rearWheelJoint.dampingRatio = 0.8f;
		rearWheelJoint.collideConnected = false;
		rJoint = mPhysicsWorld.createJoint(rearWheelJoint);

		WheelJointDef frontWheelJoint = new WheelJointDef();
		frontWheelJoint.initialize(getChassis().getBodyAttached(),
				fWheel.getBodyAttached(), fWheel.getBodyAttached()
						.getPosition(), new Vector2(0, 1));
		// With the motor disabled the front wheel rolls freely, so its torque and speed values
		// have no effect.
		frontWheelJoint.enableMotor = false;
		frontWheelJoint.maxMotorTorque = 1.0f;
		frontWheelJoint.motorSpeed = 0.00000f;
		frontWheelJoint.frequencyHz = 4;
		frontWheelJoint.dampingRatio = 0.8f;
		frontWheelJoint.collideConnected = false;
		fJoint = mPhysicsWorld.createJoint(frontWheelJoint);
	}

	/**
	 * Runs only while no speed boost is in use. A width above 30 gives full motor speed and the
	 * normal chassis boost. A width in (10, 30] gives motor width/2 and boost width/100, so width
	 * 20 gives motor 10 and boost 0.2. A width of 10 or less gives motor width/4 and zero chassis
	 * boost.
	 */
	public void setSpeedOfCar(float width) {
		if (!GameManager.getInstance().isSpeedBoostUsed()) {
			if (width > 30) {
				((WheelJoint) rJoint).setMotorSpeed(motorSpeed);
				chassis.setSpeedBoostToNormal();
			}
			if (width <= 30 && width > 10) {
				((WheelJoint) rJoint).setMotorSpeed(width / 2);
				chassis.setSpeedBoost(width / 100);
			} else if (width <= 10) {
				((WheelJoint) rJoint).setMotorSpeed(width / 4);
				chassis.setSpeedBoost(0f);
			}
		}
	}

	public void detachJoints() {
		if (GameManager.getInstance().isEnableSound()) {
			AudioManger.getInstance().getCarCrash().play();
		}
		// The chassis is hidden at once, but the joints are destroyed later on the update thread
		// so the physics world is not changed outside its update cycle.
		getChassis().setVisible(false);
		mainActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Each joint is nulled after it is destroyed, so a repeated call does not destroy
				// it twice.
				if (fJoint != null) {
					mPhysicsWorld.destroyJoint(fJoint);
					fJoint = null;
				}
				if (rJoint != null) {
					mPhysicsWorld.destroyJoint(rJoint);
					rJoint = null;
				}
			}

		});

		// The opposite small velocities push the freed wheels apart.
		fWheel.getBodyAttached().setLinearVelocity(0.2f, 0);
		rWheel.getBodyAttached().setLinearVelocity(-0.1f, 0);

		// The explosion sprite is placed 50 px above the chassis, with 5 ms per frame over 2
		// loops.
		final AnimatedSprite explosion = new AnimatedSprite(getChassis()
				.getX(), getChassis().getY() - 50, textureManager.explosion,
				textureManager.vbo);
		gameScene.attachChild(explosion);
		explosion.animate(5l, 2, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pLoopCount,
					int pRemainingLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// When the animation ends, the explosion is removed and the game-over block is
				// shown on the update thread.
				mainActivity.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						gameScene.detachChild(explosion);
						gameScene.displayGameOverBlock();
					}

				});

			}

		});

	}

	public Chassis getChassis() {
		return chassis;
	}

	public void setChassis(Chassis chassis) {
		this.chassis = chassis;
	}

	public Wheel getfWheel() {
		return fWheel;
	}

	public void setfWheel(Wheel fWheel) {
		this.fWheel = fWheel;
	}

	public Wheel getrWheel() {
		return rWheel;
	}

	public void setrWheel(Wheel rWheel) {
		this.rWheel = rWheel;
	}
}
