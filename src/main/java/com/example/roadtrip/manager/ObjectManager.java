package com.example.roadtrip.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.objects.Board1;
import com.example.roadtrip.objects.Board2;
import com.example.roadtrip.objects.Board3;
import com.example.roadtrip.objects.Box;
import com.example.roadtrip.objects.Car;
import com.example.roadtrip.objects.Coin;
import com.example.roadtrip.objects.ElectricPole;
import com.example.roadtrip.objects.Fuel;
import com.example.roadtrip.objects.Mine;
import com.example.roadtrip.objects.Stand1;
import com.example.roadtrip.objects.Stand2;
import com.example.roadtrip.objects.Stand3;
import com.example.roadtrip.pool.Board1Pool;
import com.example.roadtrip.pool.Board2Pool;
import com.example.roadtrip.pool.Board3Pool;
import com.example.roadtrip.pool.BoxPool;
import com.example.roadtrip.pool.CoinPool;
import com.example.roadtrip.pool.ElectricPolePool;
import com.example.roadtrip.pool.FuelPool;
import com.example.roadtrip.pool.MinePool;
import com.example.roadtrip.pool.Stand1Pool;
import com.example.roadtrip.pool.Stand2Pool;
import com.example.roadtrip.pool.Stand3Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;

/**
 * Places collectibles and obstacles on the terrain ahead of a given x by casting vertical rays
 * through the physics world at chosen columns. addRandomPatterns picks one of eight patterns, sets
 * objectid to the kind of object to spawn and calls findY for each column. findY casts a ray, and
 * the shared callback reads objectid to take an item from the matching pool, position it at the
 * reported hit point and attach it to the game scene. objectid is the only link between the two,
 * so it must be set before each findY call, and one pattern can switch it midway to spawn two
 * kinds.
 */
public class ObjectManager {

	// pixels per physics meter
	private static final float PTM_RATIO = 32f;

	private CoinPool coinPool;
	private FuelPool fuelPool;
	private RayCastCallback rayCastCallBack;
	/**
	 * Selects the pool the ray-cast callback draws from: 1 coin, 2 fuel, 3 board and stand set 1,
	 * 4 mine, 5 box, 6 board and stand set 2, 7 electric pole, 8 board and stand set 3. Any other
	 * value spawns nothing.
	 */
	private int objectid = 0;
	private PhysicsWorld mPhysicsWorld;

	private BoxPool boxPool;
	private MinePool minePool;

	private Stand1Pool stand1Pool;
	private Board1Pool board1Pool;
	private Stand2Pool stand2Pool;
	private Board2Pool board2Pool;
	private Stand3Pool stand3Pool;
	private Board3Pool board3Pool;
	private ElectricPolePool electricPolePool;

	public ObjectManager(final TextureManager textureManager,
			final MainActivity activity, final GameScene gameScene,
			PhysicsWorld mPhysicsWorld, Car car) {
		this.mPhysicsWorld = mPhysicsWorld;
		// The coin and fuel pools get the scene, while the board and stand pools get the physics
		// world. The box pool receives the coin and fuel pools, so boxes draw from the same items
		// the patterns use.
		coinPool = new CoinPool(textureManager, activity, gameScene);
		fuelPool = new FuelPool(textureManager, activity, gameScene);
		stand1Pool = new Stand1Pool(textureManager, activity, mPhysicsWorld);
		board1Pool = new Board1Pool(textureManager, activity, mPhysicsWorld);
		stand2Pool = new Stand2Pool(textureManager, activity, mPhysicsWorld);
		board2Pool = new Board2Pool(textureManager, activity, mPhysicsWorld);
		stand3Pool=new Stand3Pool(textureManager, activity, mPhysicsWorld);
		board3Pool=new Board3Pool(textureManager, activity, mPhysicsWorld);
		minePool = new MinePool(textureManager, activity, gameScene,
				mPhysicsWorld);
		boxPool = new BoxPool(textureManager, activity, mPhysicsWorld,
				coinPool, fuelPool, gameScene);
		electricPolePool = new ElectricPolePool(textureManager, activity);
		rayCastCallBack = new RayCastCallback() {

			@Override
			public float reportRayFixture(Fixture fixture, Vector2 point,
					Vector2 normal, float fraction) {
				// Box2D reports the hit point and normal in meters, so sprite positions multiply
				// by PTM_RATIO while body transforms use the meter values directly. For example, a
				// hit at (50, 10) puts a coin at (1600, 270) pixels.
				switch (objectid) {
				case 1:
					Coin coin = coinPool.obtainPoolItem();
					coin.setPosition(point.x * PTM_RATIO, point.y * PTM_RATIO
							- 50);
					// A recycled item may still be attached, and AndEngine throws when attaching
					// an entity that already has a parent, so the item is attached only when it
					// has none.
					if (!coin.hasParent()) {
						gameScene.attachChild(coin);
					}
					break;

				case 2:
					Fuel fuel = fuelPool.obtainPoolItem();
					fuel.setPosition(point.x * PTM_RATIO, point.y * PTM_RATIO
							- 35);

					if (!fuel.hasParent()) {
						gameScene.attachChild(fuel);
					}
					break;

				case 3:

					Board1 board1 = board1Pool.obtainPoolItem();
					Stand1 stand1 = stand1Pool.obtainPoolItem();
					// The stand is offset by -0.8 m and the board by -2.0 m in y from the hit
					// point, both unrotated. The two bodies and the two sprites then reference
					// each other through user data, so either one can find its partner.
					stand1.getBodyAttached().setTransform(point.x,
							point.y - 0.8f, 0);

					board1.getBodyAttached().setTransform(point.x,
							point.y - 2.0f, 0);

					board1.getBodyAttached().setUserData(
							stand1.getBodyAttached());
					stand1.getBodyAttached().setUserData(
							board1.getBodyAttached());
					board1.setUserData(stand1);
					stand1.setUserData(board1);

					// The stand is drawn just behind the scene's first child, and the board one
					// step in front of the stand.
					stand1.setZIndex(gameScene.getFirstChild().getZIndex() - 1);
					board1.setZIndex(stand1.getZIndex() + 1);

					if (!board1.hasParent()) {
						gameScene.attachChild(board1);
					}

					if (!stand1.hasParent()) {
						gameScene.attachChild(stand1);
					}

					break;

				case 4:
					Mine mine = minePool.obtainPoolItem();
					mine.getBodyAttached().setTransform(point.x,
							point.y - 0.1f, 0);
					if (!mine.hasParent()) {
						gameScene.attachChild(mine);
					}
					// Made visible on every placement, whatever state the pooled mine was in.
					mine.setVisible(true);
					break;

				case 5:
					Box box = boxPool.obtainPoolItem();
					box.setPosition(point.x * PTM_RATIO - 30, point.y
							* PTM_RATIO - 80);

					// The box is tilted to follow the surface normal: atan2 of the normal's x over
					// its y gives the angle, which is negated before being applied. A normal of
					// (0, 1) leaves the box at 0 degrees.
					box.stopAnimation(0);
					float startX = point.x;
					float startY = point.y;
					float stopX = point.x + normal.x;
					float stopY = point.y + normal.y;
					float boxAngle = MathUtils.radToDeg(MathUtils.atan2(
							stopX - startX, stopY - startY));
					box.setRotation(-1 * boxAngle);
					if (!box.hasParent()) {
						gameScene.attachChild(box);
					}
					// Runs only after the box has its position and rotation and is attached to the
					// scene.
					box.addCoinsAndFuels();
					box.setScale(0.7f);
					break;

				case 6:
					Board2 board2 = board2Pool.obtainPoolItem();
					Stand2 stand2 = stand2Pool.obtainPoolItem();
					stand2.getBodyAttached().setTransform(point.x,
							point.y - 0.8f, 0);

					board2.getBodyAttached().setTransform(point.x,
							point.y - 2.0f, 0);

					board2.getBodyAttached().setUserData(
							stand2.getBodyAttached());
					stand2.getBodyAttached().setUserData(
							board2.getBodyAttached());
					board2.setUserData(stand2);
					stand2.setUserData(board2);

					stand2.setZIndex(gameScene.getFirstChild().getZIndex() - 1);
					board2.setZIndex(stand2.getZIndex() + 1);

					if (!board2.hasParent()) {
						gameScene.attachChild(board2);
					}

					if (!stand2.hasParent()) {
						gameScene.attachChild(stand2);
					}

					break;
					
				case 7: {
					ElectricPole electricPole = electricPolePool
							.obtainPoolItem();
					electricPole.setPosition(point.x * PTM_RATIO, point.y
							* PTM_RATIO - 140);

					if (!electricPole.hasParent()) {
						gameScene.attachChild(electricPole);
					}
					electricPole.setZIndex(gameScene.getFirstChild()
							.getZIndex() - 1);
					// A new z-index does not change drawing order until the scene's children are
					// sorted, so the pole is sorted into place right away.
					gameScene.sortChildren();

				}
				break;
					
					
				case 8:

					Board3 board3 = board3Pool.obtainPoolItem();
					Stand3 stand3 = stand3Pool.obtainPoolItem();
					stand3.getBodyAttached().setTransform(point.x,
							point.y - 0.8f, 0);

					board3.getBodyAttached().setTransform(point.x,
							point.y - 2.0f, 0);

					board3.getBodyAttached().setUserData(
							stand3.getBodyAttached());
					stand3.getBodyAttached().setUserData(
							board3.getBodyAttached());
					board3.setUserData(stand3);
					stand3.setUserData(board3);

					stand3.setZIndex(gameScene.getFirstChild().getZIndex() - 1);
					board3.setZIndex(stand3.getZIndex() + 1);

					if (!board3.hasParent()) {
						gameScene.attachChild(board3);
					}

					if (!stand3.hasParent()) {
						gameScene.attachChild(stand3);
					}

					break;
					
					
					
				}

				// Returning 0 tells Box2D to stop the cast, so each findY places at most one
				// object, at whichever fixture Box2D reported first.
				return 0;
			}

		};
	}

	/**
	 * Casts a vertical ray at pixel column x, from y 0 to 550 pixels (0 to 17.1875 m). If no
	 * fixture crosses that segment, nothing is spawned.
	 */
	public void findY(float x) {

		mPhysicsWorld.rayCast(rayCastCallBack,
				new Vector2((x / PTM_RATIO), 0), new Vector2((x / PTM_RATIO),
						550 / PTM_RATIO));
	}

	public void addRandomPatterns(float x) {
		// AndEngine's int random includes both bounds, so all eight patterns and coin rows of 5 to
		// 8 are possible.
		int type = MathUtils.random(1, 8);
		int count = 0;
		float offsetX = 0;
		switch (type) {
		case 1:
			count = MathUtils.random(5, 8);
			objectid = 1;
			offsetX = 500;
			// Coins start 500 px past x and are spaced 60 px apart. With x = 1000 and count 6, the
			// probes land at 1500, 1560, 1620, 1680, 1740 and 1800.
			for (int i = 0; i < count; i++) {
				findY(x + offsetX);
				offsetX += 60;
			}
			break;

		case 2:
			count = 5;
			objectid = 2;
			offsetX = 550;
			for (int i = 0; i < count; i++) {
				findY(x + offsetX);
				offsetX += 60;
			}
			break;

		case 3:
			objectid = 3;
			offsetX = 250;
			findY(x + offsetX);
			break;

		case 4:
			objectid = 4;
			offsetX = 550;
			findY(x + offsetX);

			break;

		case 5:
			objectid = 5;
			offsetX = 810;
			findY(x + offsetX);

			break;

		case 6:
			objectid = 6;
			offsetX = 250;
			findY(x + offsetX);
			break;

		case 7:
			objectid = 7;
			offsetX = 210;
			findY(x + offsetX);
			// The switch to coin id must come after the pole's findY; otherwise the pole column
			// would spawn a coin instead of the pole.
			count = MathUtils.random(5, 8);
			objectid = 1;
			offsetX = 500;
			for (int i = 0; i < count; i++) {
				findY(x + offsetX);
				offsetX += 60;
			}
			break;

		// Sign 3 at x+200 followed by a row of fuel cans.
		case 8:
			objectid = 8;
			offsetX = 200;
			findY(x + offsetX);
			count = 5;
			// As in pattern 7, the switch to fuel has to follow the sign's findY. This fuel row
			// starts at 350 instead of pattern 2's 550, so it spans 350 to 590 px past x.
			objectid = 2;
			offsetX = 350;
			for (int i = 0; i < count; i++) {
				findY(x + offsetX);
				offsetX += 60;
			}
			break;

		}
	}

}
