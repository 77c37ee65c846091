package com.example.roadtrip;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AchivementManager;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.manager.ObjectManager;
import com.example.roadtrip.objects.Car;
import com.example.roadtrip.objects.Chassis;
import com.example.roadtrip.scene.GameScene;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Consumer;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.util.math.MathUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player does: launches MainActivity, runs the engine's frames itself (1/60 s
 * each) and touches the render view in camera coordinates (1024 x 600).
 */
public class GameDriver {

	/**
	 * run() rounds a duration to whole frames, so 2.1 s is 126 frames and anything under half a
	 * frame runs none.
	 */
	public static final float FRAME = 1 / 60f;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final Engine engine;
	private long downTime;

	/** The engine's own update thread is stopped as soon as onResume has started it. */
	private GameDriver(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
		controller.create().start().postCreate(null).resume();
		this.engine = activity.getEngine();
		// resume has just started the update thread, so it is stopped here, before the rest of the
		// lifecycle. From then on, only run() advances the game.
		engine.stop();
		controller.postResume().visible().topActivityResumed(true);
	}

	/** Resets the static state that lives across tests, seeds the random numbers and launches. */
	public static GameDriver launch() {
		// Statics are reset before the activity is built, so the new activity starts from these
		// values.
		resetStatics();
		return new GameDriver(Robolectric.buildActivity(MainActivity.class));
	}

	/** Launches again on the same stored preferences, as a relaunch of the app does. */
	public GameDriver relaunch() {
		// The old activity is paused and stopped first. Preferences are not touched, because
		// resetStatics clears only static fields.
		controller.pause().stop();
		resetStatics();
		return new GameDriver(Robolectric.buildActivity(MainActivity.class));
	}

	private static void resetStatics() {
		// A fixed seed makes random placements and rewards repeat from test to test.
		MathUtils.RANDOM = new Random(292);
		Utility.selectedCar = 1;
		Utility.gameOver = false;
		Utility.exitAllowed = true;
		Constants.inAir = false;
		// 150 is the value a run keeps without a magnet; InRunTest expects 250 after one is taken.
		Constants.distance = 150;
		AchivementManager.slotCursor = 0;
		GameManager.getInstance().resetAllData();
		GameManager.getInstance().setStunts(0);
		GameManager.getInstance().setBox(0);
		GameManager.getInstance().setTerrainX(0);
		// setLeanForce has a boolean and a float overload, and both are reset.
		GameManager.getInstance().setLeanForce(false);
		GameManager.getInstance().setLeanForce(0f);
		GameManager.getInstance().setEnableSound(true);
	}

	public void run(float seconds) {
		for (int frames = Math.round(seconds / FRAME); frames > 0; frames--) {
			// Each update passes 1/60 s in nanoseconds, which is 16,666,666 ns.
			engine.onUpdate(1000000000L / 60);
		}
	}

	/** Runs frames until the check holds, at most maxSeconds; returns whether it held. */
	public boolean runUntil(float maxSeconds, java.util.function.BooleanSupplier check) {
		for (int frames = Math.round(maxSeconds / FRAME); frames > 0; frames--) {
			// The check runs before each frame, so a check that already holds costs no frame. One
			// more check follows the last frame, so maxSeconds 0 still checks once.
			if (check.getAsBoolean()) {
				return true;
			}
			engine.onUpdate(1000000000L / 60);
		}
		return check.getAsBoolean();
	}

	/** Launch, then the menu after the loading scene's 2 s. */
	public static GameDriver toMenu() {
		GameDriver game = launch();
		game.run(2.1f);
		return game;
	}

	/** Menu, PLAY, then the slot of car number slot (0 to 7). */
	public static GameDriver toRun(int slot) {
		return toRun(slot, stored -> { });
	}

	/** The same, with what is stored set on the menu before PLAY. */
	public static GameDriver toRun(int slot, Consumer<DataManager> stored) {
		GameDriver game = toMenu();
		stored.accept(new DataManager(game.activity));
		// PLAY on the menu at 700, 420 leads to car select.
		game.tap(700, 420);
		game.tapSlot(slot);
		return game;
	}

	/** The top-left corner of car select slot i is at x 54.4 + (i % 4) * 234.4, y 74.6 or 329.2. */
	public void tapSlot(int slot) {
		// This taps 90 right and 60 down from the slot's corner. Slot 6 gives x = 54.4 + 2 * 234.4
		// + 90 = 613.2 and y = 389.2.
		tap(54.4f + (slot % 4) * 234.4f + 90, (slot < 4 ? 74.6f : 329.2f) + 60);
	}

	public View renderView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public void touch(int action, float... cameraXY) {
		View view = renderView();
		int count = cameraXY.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0 to count - 1, in the order of the x, y pairs. A trailing odd value
			// is ignored.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Camera units are scaled to view pixels; on a 2048-wide view, camera x 512 becomes
			// 1024.
			coords[i].x = cameraXY[2 * i] * view.getWidth() / 1024f;
			coords[i].y = cameraXY[2 * i + 1] * view.getHeight() / 600f;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			// downTime is kept from ACTION_DOWN, so later events of the same gesture share its
			// start.
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// One frame after each event lets the touch take effect before the caller checks anything.
		run(FRAME);
	}

	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	public void backKey() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(FRAME);
	}

	public Scene scene() {
		return engine.getScene();
	}

	public int sceneId() {
		// Scene ids live in the user data: 1 is the menu, 2 car select and 3 a run. A scene
		// without an Integer there fails here.
		return (Integer) scene().getUserData();
	}

	public GameScene gameScene() {
		return (GameScene) scene();
	}

	public Chassis chassis() {
		return gameScene().getCar().getChassis();
	}

	public Body[] carBodies() {
		Car car = gameScene().getCar();
		return new Body[] { car.getChassis().getBodyAttached(), car.getfWheel().getBodyAttached(), car.getrWheel().getBodyAttached() };
	}

	/**
	 * Lifts the car's chassis and wheels by metres, turns them about the chassis centre by degrees
	 * and throws them straight up at upSpeed m/s, without spin; the game's own code then takes over.
	 */
	public void lift(float metres, float degrees, float upSpeed) {
		// The chassis position is copied, because Box2D's getPosition hands back the same vector
		// on each call.
		Vector2 centre = new Vector2(carBodies()[0].getPosition());
		float radians = (float) Math.toRadians(degrees);
		for (Body body : carBodies()) {
			Vector2 offset = new Vector2(body.getPosition()).sub(centre).rotateRad(radians);
			// Up is negative y in this world, so lifting subtracts metres and the upward speed is
			// negative.
			body.setTransform(centre.x + offset.x, centre.y + offset.y - metres, body.getAngle() + radians);
			body.setLinearVelocity(0, -upSpeed);
			body.setAngularVelocity(0);
		}
	}

	/** Places an object as the terrain patterns do: 1 coin, 2 fuel, 3 sign, 4 mine, 5 box. */
	public void spawn(int objectId, float x) {
		ObjectManager objects = gameScene().getObjectManager();
		try {
			// The private objectid is set, so findY places that kind of object at x. A reflection
			// failure fails the test.
			Field field = ObjectManager.class.getDeclaredField("objectid");
			field.setAccessible(true);
			field.setInt(objects, objectId);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		objects.findY(x);
	}

	public HUD hud() {
		return engine.getCamera().getHUD();
	}

	/** The first child of parent whose user data is tag. */
	public static IEntity child(IEntity parent, Object tag) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			// The call is tag.equals, so children without user data are skipped, but tag itself
			// must not be null.
			if (tag.equals(parent.getChildByIndex(i).getUserData())) {
				return parent.getChildByIndex(i);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// getDeclaredField sees only a class's own fields, so the search walks up the
		// superclasses. The field nearest the runtime class wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
