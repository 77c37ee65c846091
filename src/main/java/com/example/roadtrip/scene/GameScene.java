/*
 * Runs one play session of a side-scrolling driving game. The constructor builds, in a fixed
 * order, a fixed-step Box2D world, a three-layer parallax background picked from one of three
 * themes, the car, an object manager, the first terrain pieces, the missions and the HUD of
 * controls, fuel bars, coin counters and hidden game-over widgets. HUD children are told apart
 * only by their string user data, and most methods find sprites by scanning the HUD's children for
 * those strings. The HUD stays on the camera across restarts, so a new scene adopts and resets it
 * instead of rebuilding it. Fuel is held as two sprite widths that set the car's speed and end the
 * run. State shared with other classes lives in the static fields of Utility, Constants and
 * AchivementManager and in the GameManager singleton.
 */
package com.example.roadtrip.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AchivementManager;
import com.example.roadtrip.manager.BodyManager;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.manager.ObjectManager;
import com.example.roadtrip.manager.TerrainFactory;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Car;
import com.example.roadtrip.objects.Terrain1;
import com.example.roadtrip.objects.Terrain10;
import com.example.roadtrip.objects.Terrain11;
import com.example.roadtrip.objects.Terrain12;
import com.example.roadtrip.objects.Terrain13;
import com.example.roadtrip.objects.Terrain14;
import com.example.roadtrip.objects.Terrain15;
import com.example.roadtrip.objects.Terrain2;
import com.example.roadtrip.objects.Terrain3;
import com.example.roadtrip.objects.Terrain4;
import com.example.roadtrip.objects.Terrain5;
import com.example.roadtrip.objects.Terrain6;
import com.example.roadtrip.objects.Terrain7;
import com.example.roadtrip.objects.Terrain8;
import com.example.roadtrip.objects.Terrain9;
import com.example.roadtrip.physics.PhysicsListner;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

/**
 * Listens for touches on HUD areas, where all gameplay input arrives, and for scene touches, which
 * it ignores.
 */
public class GameScene extends BaseScene implements IOnAreaTouchListener,
		IOnSceneTouchListener {
	private Car car;
	/**
	 * Makes the first allocateTerrain call of this scene place Terrain1, so each run starts on the
	 * same ground.
	 */
	private boolean isFirstTerrain = true;
	private TerrainFactory terrainFactory;
	/**
	 * Holds the 1 to 15 choice made by the latest allocateTerrain call, which selects the factory
	 * method.
	 */
	private int selectedTerrain = -1;
	private ObjectManager objectManager;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * User-data tags. Methods find, show, hide and dispatch HUD children by comparing against
	 * these strings, so changing a value breaks every lookup that uses it.
	 */
	private final String LEFTLEAN = "leftlean",
			RIGHTLEAN = "rightlean",RESTART="restart",CHANGECAR="changeCar",STAR="star";
	private final String LANDING="landing";
	private HUD hudcontrol;
	private final String PAUSEGAME = "pausegame",FUELGREEN="fuelgreen",FUELORANGE="fuelorange",FUELEMPTY="fuelempty";
	// second sprite that starts with zero i.e empty
	private Sprite fuelGreen,fuelBoost;
	private final String COINIMG = "coinimg", COINTEXT = "cointxt";
	private final String SPEEDBOOST = "speedboost", MAGNET = "magnet",LASTLEVELCOIN="lastlevelcoin";
	private final String STUNTS="stunts",DISTANCE="distance",BESTDISTANCE="bestdistance";
	private final String FIVESTARCOMPLETIONRECT="fiveStarComplitionrect";
	private final String BOX1="box1",BOX2="box2";
	private Text coinText;
	private final String BACKTOGAMEOVERBLOCK="BACKTOGAMEOVERBLOCK";
	/**
	 * True while the left lean button is held. If both lean flags are true when writeMessage runs,
	 * the landing counts as a slam.
	 */
	private boolean leftlean = false;
	private Sprite gameOverBg;
	private TextureManager textureManager;
	private boolean rightlean = false;
	private Sprite powerupSpeedBoost;
	private final String FIVESTARREWARD="fivestarreward";
	/**
	 * Gates the restart and change-car buttons after game over. It is set from outside through
	 * setAchivementsChecked.
	 */
	private boolean achivementsChecked=false; 
	private Sprite powerupMagnet;
	private AchivementManager achivementManager;
	private DataManager dataManager;
	private final String TOTALCOINS="totalCoins";
	private Text totalcoins;
	private ArrayList<String> achivements;
	Color landColor;
	private ArrayList<Text> missionTexts;
	/**
	 * Counts reward boxes opened on the five-star panel. generateRandomPowerUps resets it to 0
	 * after the second box.
	 */
	private short boxTaken=0;
	 private MainActivity mainActivity;
	 /**
	  * Number of increaseFuel calls in this run. destroyCar reports it to GameManager as the fuel
	  * figure.
	  */
	 private int fuelCounter=0;
	 /**
	  * Horizontal scale applied to every terrain piece placed by allocateTerrain.
	  */
	 private float scaleFactor=1.02f;
	private final String GAMEOVERBG="gameoverbg";
	/**
	 * Star sprites attached to the HUD for the game-over panel. They are hidden and detached once
	 * both reward boxes are opened.
	 */
	private ArrayList<Sprite> achivedStars=new ArrayList<>();
	/**
	 * The calls depend on their order. Physics must exist before the car and the object manager
	 * take mPhysicsWorld, landColor must be set before terrains are coloured, the car must exist
	 * before terrains read its chassis z-index, and the HUD fields must be bound before
	 * displayPowerup uses them.
	 */
	public GameScene(TextureManager textureManager,MainActivity mainActivity,DataManager dataManager) {
		super(textureManager,mainActivity);
		 ((SmoothCamera)mainActivity.getEngine().getCamera()).setMaxVelocity(1000, 1000);
		this.mainActivity=mainActivity;
		this.textureManager=textureManager;
		 achivementManager=new AchivementManager(mainActivity,this);
		 this.dataManager=dataManager;
		 achivements=new ArrayList<String>();
		 missionTexts=new ArrayList<>();
		loadInitialData();
		loadPhysics();
		// Must run before addTerrains, because every terrain piece is tinted with landColor.
		loadRandomTheme();

		addHUDControlButtons();

		addCar();

		addObjectManager();

		// Places the first three pieces side by side, 1024 pixels apart, starting at the stored
		// terrain X.
		addTerrains();	
		// Missions are loaded before the contact listener exists, so they are ready before any
		// collision can be reported.
		loadThreeMissions();

		addContactListener();

		coinText();

		displayPowerup();
	
	}

	/**
	 * Resets the static run state that a previous session may have left behind: game over clears
	 * and the pickup distance returns to 150 (the magnet power-up raises it to 250).
	 */
	private void loadInitialData() {
		setUserData(Constants.GAME_SCENE);
		Utility.gameOver = false;
		Constants.distance = 150;
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// Puts the camera back at the origin, because the previous run may have left it far along
		// the track.
		mainActivity.getEngine().getCamera().set(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);

	}

	private void loadPhysics() {
		// Steps the world 60 times a second. Gravity is positive on y because AndEngine's y axis
		// points down the screen, and the final true lets idle bodies sleep.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				9.80665f), true);
		registerUpdateHandler(mPhysicsWorld);

		// load car body from xml
		BodyManager bodyManager = new BodyManager(mainActivity, this);
		// Loads the body definitions from XML before addCar runs, since the car is built from
		// them.
		bodyManager.loadBodyData("xml/carbody.xml");
	}

	private void loadRandomTheme() {
		// AndEngine's MathUtils.random includes both bounds, so theme is 0, 1 or 2 and indexes
		// textureManager.themes.
		int theme = MathUtils.random(0, 2);
		if(theme==0){
			landColor = new Color(0, 255, 255);
		}else if(theme==1){
			landColor = new Color(0, 255, 255);
		}else if(theme==2){
			landColor = new Color(0, 255, 255);
		}
		// Black clear colour with an automatic scroll rate of 5 per second. Each layer below moves
		// at that rate times its own factor.
		AutoParallaxBackground autoParallax = new AutoParallaxBackground(0, 0,
				0, 5);

		// The first layer has factor 0 and stays still. The two layers after it use factors -5 and
		// -10, so the nearer layers scroll faster.
		autoParallax
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0,
						new Sprite(
								0,
								0,
								textureManager.themes
										.get(theme).get(0).deepCopy(),
								textureManager.vbo)));

		autoParallax
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						-5,
						new Sprite(
								0,
								80,
								textureManager.themes
										.get(theme).get(1).deepCopy(),
								textureManager.vbo)));

		// The y value is camera height minus the layer's height, which puts the front layer flush
		// with the bottom edge.
		autoParallax.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10,
				new Sprite(0, (Constants.CAMERA_HEIGHT - textureManager.themes
						.get(theme).get(2).getHeight()), textureManager.themes
						.get(theme).get(2).deepCopy(), textureManager.vbo)));

		setBackground(autoParallax);
	}

	private void addCar() {
		car = new Car(textureManager.vbo, mPhysicsWorld, mainActivity,
				this,textureManager);
	}

	private void addObjectManager() {
		objectManager = new ObjectManager(textureManager, mainActivity, this,
				mPhysicsWorld, car);
	}

	/**
	 * For example, with terrain X at 0 (as restartGame leaves it), the three pieces land at 0,
	 * 1024 and 2048 pixels, and terrain X ends at 3072 for the next call.
	 */
	private void addTerrains() {
		terrainFactory = new TerrainFactory(this, textureManager,
				mainActivity, mPhysicsWorld);

		allocateTerrain();
		allocateTerrain();
		allocateTerrain();
	}

	/**
	 * allocate terrain for the real game here two terrain are creating to fill
	 * the screen and one is off camera that gets ready to enter the screen
	 */
	public void allocateTerrain() {

		// Terrain X is in pixels. Dividing it by 32 turns it into the physics position. The pooled
		// vector must be recycled at the end and not kept by callers.
		Vector2 pos = Vector2Pool.obtain(
				(GameManager.getInstance().getTerrainX()) / 32, 0);
		 if (isFirstTerrain) {
		   selectedTerrain = 1;
		   isFirstTerrain=false;
		 } else {
			// Inclusive bounds, so any of the fifteen terrain classes can follow the first piece,
			// including the same one twice.
			selectedTerrain = MathUtils.random(1, 15);
		 }

		float terrainfitX = 0f, terrainfitY = 0f;
		// Every case does the same thing. It sets the z-index 5 below the chassis so the car draws
		// in front, tints the piece, stretches it by scaleFactor, and calls sortChildren, without
		// which the new z-index would have no effect on draw order.
		switch (selectedTerrain) {
		case 1:
			Terrain1 t1 = terrainFactory.createTerrain1(terrainfitX,
					terrainfitY, pos);
			t1.setZIndex(car.getChassis().getZIndex() - 5);
			t1.setColor(landColor);
			t1.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 2:
			Terrain2 t2 = terrainFactory.createTerrain2(terrainfitX,
					terrainfitY, pos);
			t2.setZIndex(car.getChassis().getZIndex() - 5);
			t2.setColor(landColor);
			t2.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 3:
			Terrain3 t3 = terrainFactory.createTerrain3(terrainfitX,
					terrainfitY, pos);
			t3.setZIndex(car.getChassis().getZIndex() - 5);
			t3.setColor(landColor);
			t3.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 4:
			Terrain4 t4 = terrainFactory.createTerrain4(terrainfitX,
					terrainfitY, pos);
			t4.setZIndex(car.getChassis().getZIndex() - 5);
			t4.setColor(landColor);
			t4.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 5:
			Terrain5 t5 = terrainFactory.createTerrain5(terrainfitX,
					terrainfitY, pos);
			t5.setColor(landColor);
			t5.setZIndex(car.getChassis().getZIndex() - 5);
			t5.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 6:
			Terrain6 t6 = terrainFactory.createTerrain6(terrainfitX,
					terrainfitY, pos);
			t6.setColor(landColor);
			t6.setZIndex(car.getChassis().getZIndex() - 5);
			t6.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 7:
			Terrain7 t7 = terrainFactory.createTerrain7(terrainfitX,
					terrainfitY, pos);
			t7.setColor(landColor);
			t7.setZIndex(car.getChassis().getZIndex() - 5);
			t7.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 8:
			Terrain8 t8 = terrainFactory.createTerrain8(terrainfitX,
					terrainfitY, pos);
			t8.setColor(landColor);
			t8.setZIndex(car.getChassis().getZIndex() - 5);
			t8.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 9:
			Terrain9 t9 = terrainFactory.createTerrain9(terrainfitX,
					terrainfitY, pos);
			t9.setColor(landColor);
			t9.setZIndex(car.getChassis().getZIndex() - 5);
			t9.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 10:
			Terrain10 t10 = terrainFactory.createTerrain10(terrainfitX,
					terrainfitY, pos);
			t10.setZIndex(car.getChassis().getZIndex() - 5);
			t10.setColor(landColor);
			t10.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 11:
			Terrain11 t11 = terrainFactory.createTerrain11(terrainfitX,
					terrainfitY, pos);
			t11.setColor(landColor);
			t11.setZIndex(car.getChassis().getZIndex() - 5);
			t11.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 12:
			Terrain12 t12 = terrainFactory.createTerrain12(terrainfitX,
					terrainfitY, pos);
			t12.setColor(landColor);
			t12.setZIndex(car.getChassis().getZIndex() - 5);
			t12.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 13:
			Terrain13 t13 = terrainFactory.createTerrain13(terrainfitX,
					terrainfitY, pos);
			t13.setColor(landColor);
			t13.setZIndex(car.getChassis().getZIndex() - 5);
			t13.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 14:
			Terrain14 t14 = terrainFactory.createTerrain14(terrainfitX,
					terrainfitY, pos);
			t14.setColor(landColor);
			t14.setZIndex(car.getChassis().getZIndex() - 5);
			t14.setScaleX(scaleFactor);
			sortChildren();
			break;
		case 15:
			Terrain15 t15 = terrainFactory.createTerrain15(terrainfitX,
					terrainfitY, pos);
			t15.setColor(landColor);
			t15.setZIndex(car.getChassis().getZIndex() - 5);
			t15.setScaleX(scaleFactor);
			sortChildren();
			break;
		}

		// Each piece advances the next placement by 1024 pixels. For example, 2048 becomes 3072.
		float dist = GameManager.getInstance().getTerrainX();
		if (isFirstTerrain) {
			dist = dist + 1024;
			isFirstTerrain = false;
		} else {
			dist = dist + 1024;
		}
		// Released only after the factory call has used it. Using pos after this point would share
		// a vector the pool may hand out again.
		Vector2Pool.recycle(pos);
		GameManager.getInstance().setTerrainX(dist);
	}

	public ObjectManager getObjectManager() {
		return objectManager;
	}

	/**
	 * Builds the HUD the first time a game scene runs. When the camera already has one from an
	 * earlier run, it adopts it, rebinds its fields to the existing sprites and shows only the
	 * gameplay widgets.
	 */
	private void addHUDControlButtons() {

		if (mainActivity.getEngine().getCamera().getHUD() == null) {
			hudcontrol = new HUD();
			Sprite left = new Sprite(40, 390,
					textureManager.controlBtnleft.deepCopy(), textureManager.vbo);
			left.setUserData(LEFTLEAN);
			// Only children registered as touch areas reach onAreaTouched. Decorations such as the
			// coin icon and fuel bars are only attached.
			hudcontrol.registerTouchArea(left);
			hudcontrol.attachChild(left);
			
			Sprite right = new Sprite(Constants.CAMERA_WIDTH
					- textureManager.controlBtnleft.getWidth() - 40, 390,
					textureManager.controlBtnright.deepCopy(), textureManager.vbo);
			right.setUserData(RIGHTLEAN);
			hudcontrol.registerTouchArea(right);
			hudcontrol.attachChild(right);
			
			//pause game
			Sprite pause = new Sprite(30, 30,
								textureManager.pause.deepCopy(), textureManager.vbo);
			hudcontrol.attachChild(pause);
			pause.setUserData(PAUSEGAME);
			hudcontrol.registerTouchArea(pause);
			
			mainActivity.getEngine().getCamera().setHUD(hudcontrol);
			hudcontrol.setOnAreaTouchListener(this);
			// With binding on action down, move and up events keep going to the area that got the
			// down event even if the finger slides off. That is how a lean button sees its
			// release.
			hudcontrol.setTouchAreaBindingOnActionDownEnabled(true);
			
			// adding coins text to the screen
			coinText = new Text(940, 68, textureManager.coinFont, "0",
					6, textureManager.vbo);
			Sprite img = new Sprite(910, 70, textureManager.coin.deepCopy(),
					textureManager.vbo);
			hudcontrol.attachChild(img);
			img.setUserData(COINIMG);
			hudcontrol.attachChild(coinText);
			coinText.setUserData(COINTEXT);
			
			//setting the fuel and the fuel state
			Sprite fuelempty = new Sprite(400, 520, textureManager.fuelEmpty.deepCopy(), textureManager.vbo);
			fuelempty.setUserData(FUELEMPTY);
			hudcontrol.attachChild(fuelempty);
			
			fuelGreen = new Sprite(400, 520, textureManager.fuelGreen.deepCopy(), textureManager.vbo);
			fuelGreen.setUserData(FUELGREEN);
			hudcontrol.attachChild(fuelGreen);

			// The orange boost bar sits 30 pixels above the green bar and starts at width 0 until
			// addBoost fills it.
			fuelBoost = new Sprite(400, 490, textureManager.fuelOrange.deepCopy(), textureManager.vbo);
			fuelBoost.setWidth(0);
			fuelBoost.setUserData(FUELORANGE);
			hudcontrol.attachChild(fuelBoost);
			
			//setting the power ups for the speed boost
			powerupSpeedBoost=new Sprite(320, 20, textureManager.speedBoost.deepCopy(), textureManager.vbo);
			powerupSpeedBoost.setUserData(SPEEDBOOST);
			hudcontrol.attachChild(powerupSpeedBoost);
			hudcontrol.registerTouchArea(powerupSpeedBoost);
			
			// Capacity 31 characters. The padded initial string reserves room for later "Total
			// Coins:" texts.
			totalcoins=new Text(355, 30, textureManager.coinFont, "Total Coins:         "+dataManager.getTotalCoin(), 31,textureManager.vbo);
			hudcontrol.attachChild(totalcoins);
			totalcoins.setUserData(TOTALCOINS);
			
			powerupMagnet=new Sprite(580, 20, textureManager.magnet.deepCopy(), textureManager.vbo);
			powerupMagnet.setUserData(MAGNET);

			hudcontrol.attachChild(powerupMagnet);
			hudcontrol.registerTouchArea(powerupMagnet);
			
			//setting the gameover bottom panel here
			
			gameOverBg=new Sprite(0, 0, textureManager.gameEndbg.deepCopy(), textureManager.vbo);
			hudcontrol.attachChild(gameOverBg);
			gameOverBg.setUserData(GAMEOVERBG);
			gameOverBg.setVisible(false);
			
			
			Sprite replayimage = new Sprite(860, 500,
					       textureManager.replay.deepCopy(), textureManager.vbo);
			hudcontrol.attachChild(replayimage);
			replayimage.setUserData(RESTART);
			hudcontrol.registerTouchArea(replayimage);
			replayimage.setVisible(false);
			
		
			// change car button
			
			Sprite changeCar = new Sprite(725, 500,
				       textureManager.changeCar.deepCopy(), textureManager.vbo);
			hudcontrol.attachChild(changeCar);
			changeCar.setUserData(CHANGECAR);
			hudcontrol.registerTouchArea(changeCar);
			changeCar.setScale(1.1f);
			changeCar.setVisible(false);
			
			Text lastlevelcoin=new Text(120, 160, textureManager.coinFont, "0", 6,textureManager.vbo);
			lastlevelcoin.setUserData(LASTLEVELCOIN);
			hudcontrol.attachChild(lastlevelcoin);
			lastlevelcoin.setVisible(false);
			
			Text stunts=new Text(120,310,textureManager.coinFont, "0", 6,textureManager.vbo);
			stunts.setUserData(STUNTS);
			hudcontrol.attachChild(stunts);
			stunts.setVisible(false);
			
			Text distance=new Text(560, 440, textureManager.coinFont, "0", 6,textureManager.vbo);
			distance.setUserData(DISTANCE);
			hudcontrol.attachChild(distance);
			distance.setVisible(false);
			
			Text bestdistance=new Text(100, 440, textureManager.coinFont, "0", 6,textureManager.vbo);
			bestdistance.setUserData(BESTDISTANCE);
			hudcontrol.attachChild(bestdistance);
			bestdistance.setVisible(false);
			
		} else {
			// Reuse path. The HUD's touch areas from the earlier run stay registered. Only its
			// listener and binding are pointed at this new scene, and the fields of this instance
			// are rebound to the existing sprites.
			mainActivity.getEngine().getCamera().getHUD()
					.setVisible(true);
			hudcontrol = mainActivity.getEngine().getCamera()
					.getHUD();
			hudcontrol.setOnAreaTouchListener(this);
			hudcontrol.setTouchAreaBindingOnActionDownEnabled(true);
			for (int i = 0; i < hudcontrol.getChildCount(); i++) {
				if (hudcontrol.getChildByIndex(i).getUserData() != null) {
					String user = hudcontrol.getChildByIndex(i).getUserData()
							.toString();
					// Gameplay widgets are shown again. Any other tagged child, such as the
					// game-over panel, result texts, stars, rewards or landing messages, is
					// hidden. Children without user data are left alone.
					if (user.equalsIgnoreCase(LEFTLEAN)
							|| user.equalsIgnoreCase(RIGHTLEAN)
							|| user.equalsIgnoreCase(COINIMG) || user.equalsIgnoreCase(COINTEXT)
							|| user.equalsIgnoreCase(SPEEDBOOST) || user.equalsIgnoreCase(MAGNET)
							|| user.equalsIgnoreCase(FUELGREEN)
							|| user.equalsIgnoreCase(FUELORANGE)
							|| user.equalsIgnoreCase(PAUSEGAME) || user.equalsIgnoreCase(SPEEDBOOST)
							|| user.equalsIgnoreCase(MAGNET) || user.equalsIgnoreCase(TOTALCOINS)
							|| user.equalsIgnoreCase(FUELEMPTY)) {
						if(user.equalsIgnoreCase(SPEEDBOOST)){
							powerupSpeedBoost = (Sprite)hudcontrol
							.getChildByIndex(i);
						}else if(user.equalsIgnoreCase(TOTALCOINS)){
							totalcoins=(Text)hudcontrol
							.getChildByIndex(i);
						}else	if(user.equalsIgnoreCase(MAGNET)){
							powerupMagnet  = (Sprite)hudcontrol
							.getChildByIndex(i);
						}else	if(user.equalsIgnoreCase(FUELORANGE)){
							fuelBoost  = (Sprite)hudcontrol
							.getChildByIndex(i);
							// Boost starts empty and green starts full at 277, the same cap
							// increaseFuel keeps.
							fuelBoost.setWidth(0);
						}else	if(user.equalsIgnoreCase(FUELGREEN)){
							fuelGreen  = (Sprite)hudcontrol
							.getChildByIndex(i);
							fuelGreen.setWidth(277);
						}else if(user.equalsIgnoreCase(COINTEXT)){
							coinText=(Text)hudcontrol
							.getChildByIndex(i);
							// Reset to "0" because addCoin parses this text as an integer.
							coinText.setText("0");
						}
						hudcontrol.getChildByIndex(i).setVisible(true);
					} else {
						hudcontrol.getChildByIndex(i).setVisible(false);
					}
				}
			}
		}
	}

	private void loadThreeMissions() {
		achivementManager.loadNewMissions();
	}

	/**
	 * The boost bar is spent first at 0.80 per call. While it lasts, speed is 50 if the green bar
	 * is at least 30 or the boost at least 25, otherwise it is the green width.
	 */
	public void decreaseFuel() {
		if (fuelBoost.getWidth() > 0) {
			fuelBoost.setWidth(fuelBoost.getWidth() - 0.80f);
			
			if(fuelGreen.getWidth()>=30 || fuelBoost.getWidth()>=25){
				car.setSpeedOfCar(50);
			}else{
				car.setSpeedOfCar(fuelGreen.getWidth());
			}
		} else {
			fuelBoost.setWidth(0);
			// The green bar drains 0.30 per call and may go negative. A full bar of 277 reaches 0
			// after about 924 calls.
			fuelGreen.setWidth(fuelGreen.getWidth() - 0.30f);
			// The run ends only once the green width reaches -25, which takes about 84 more calls
			// after empty, and only while the car is not airborne and has no boost left.
			if (fuelGreen.getWidth() <= -25 &&!Constants.inAir && fuelBoost.getWidth()<=0 ) {
				destroyCar();
			}
			// A negative width cannot be drawn meaningfully, so the bar is hidden instead.
			if(fuelGreen.getWidth()<=0){
				fuelGreen.setVisible(false);
			}else{
				fuelGreen.setVisible(true);
			}
			car.setSpeedOfCar(fuelGreen.getWidth());
		}
	}

	/**
	 * Reports 200 while at least 10 of boost remains, otherwise the raw green width, which can be
	 * negative.
	 */
	public float getFuelWidth() {
		if (fuelBoost.getWidth() >= 10) {
			return 200;
		} else {
			return fuelGreen.getWidth();
		}
	}

	private void activateOverDrive() {
		GameManager.getInstance().addOverDrive();
		// Sets 300, above the 277 that increaseFuel keeps. While the width exceeds 267,
		// increaseFuel adds nothing.
		fuelGreen.setWidth(300);
	}

	// increase the green fuel bar by 10, never beyond its full width
	public void increaseFuel() {
		// Negative widths left by decreaseFuel are clamped to 0 first, so a refill is not wasted
		// paying back the deficit.
		if (fuelGreen.getWidth() <= 0) {
			fuelGreen.setWidth(0);
		}
		// Counts every pickup, including ones that add no width because the bar is nearly full.
		fuelCounter++;
		// Adds only when the whole 10 fits. For example, 270 stays at 270 because 280 would pass
		// 277.
		if (fuelGreen.getWidth() + 10 <= 277) {
			fuelGreen.setWidth(fuelGreen.getWidth() + 10);
		}
	}

	public void addBoost(float boost) {
		// Boost arriving after game over is dropped, so the bar stays empty on the result screen.
		if (!Utility.gameOver) {
			fuelBoost.setWidth(fuelBoost.getWidth() + boost);
		}
	}

	private void addContactListener() {
		PhysicsListner contactListener = new PhysicsListner(mainActivity, textureManager, this,
				mPhysicsWorld);
		// Collisions in this world are reported to the listener, which is given this scene.
		mPhysicsWorld.setContactListener(contactListener);
	}

	private void coinText() {
	}
	
	/**
	 * Each power-up slides in from y -480 over 3 seconds, waits 20, then leaves over 5, 28 seconds
	 * in all. The label shows how many the player owns, or the coin price (100 or 200) that
	 * onAreaTouched charges when none are owned.
	 */
	private void displayPowerup(){
		powerupMagnet.setScale(1);
		powerupSpeedBoost.setScale(1);
		// On a reused HUD the sprite still carries last run's labels and its 1.3 scale from use,
		// so both are cleared before new ones are added.
		powerupSpeedBoost.detachChildren();
		SequenceEntityModifier sequenceEntityModifier=new SequenceEntityModifier(new MoveModifier(3, 300, 300, -480, 20), new MoveModifier(20, 300, 300, 20, 20),
			   new MoveModifier(5, 300, 300, 20, -480));
		powerupSpeedBoost.registerEntityModifier(sequenceEntityModifier);
		int no=dataManager.getTotalsSpeedBoost();
		if(no<=0){
			Sprite img=new Sprite(0, 80, textureManager.coin.deepCopy(),textureManager.vbo);
			powerupSpeedBoost.attachChild(img);
			Text text=new Text(25, 80, textureManager.coinFont, "x 100" ,textureManager.vbo);
			powerupSpeedBoost.attachChild(text);
		}else{
			Text text=new Text(25, 70, textureManager.coinFont, no + ""
					, textureManager.vbo);
			powerupSpeedBoost.attachChild(text);
		}
		
		SequenceEntityModifier sequenceEntityModifier1=new SequenceEntityModifier(new MoveModifier(3, 385, 385, -480, 40), new MoveModifier(20, 385, 385, 40, 40),
				   new MoveModifier(5,385, 385, 40, -480));
		// Refreshes the stored total, which may have changed since the HUD was built, for example
		// through rewards or purchases.
		totalcoins.setText("Total Coins:"+dataManager.getTotalCoin());
		totalcoins.registerEntityModifier(sequenceEntityModifier1);
		
		powerupMagnet.detachChildren();
		no=dataManager.getTotalsMagnetBoost();
		if(no<=0){
			Sprite img1=new Sprite(0, 80, textureManager.coin.deepCopy(),textureManager.vbo);
			powerupMagnet.attachChild(img1);
			Text text=new Text(25, 80, textureManager.coinFont, "x 200" ,textureManager.vbo);
			powerupMagnet.attachChild(text);
		}else{
			Text text=new Text(25, 70, textureManager.coinFont, no + ""
					, textureManager.vbo);
			powerupMagnet.attachChild(text);
		}
		
		SequenceEntityModifier sequenceEntityModifier2=new SequenceEntityModifier(new MoveModifier(3, 590, 590, -480, 20), new MoveModifier(20, 590, 590, 20, 20),
				   new MoveModifier(5, 590, 590, 20, -480));
		
		powerupMagnet.registerEntityModifier(sequenceEntityModifier2);
	}
	public void addCoin(int coin) {
		// Reads the running count back from the displayed text, so coinText must always hold a
		// plain integer.
		int currCoin = Integer.parseInt(coinText.getText() + "");
		currCoin = currCoin + coin;
		coinText.setText(currCoin + "");
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// Returning false leaves scene touches unhandled. All input goes through the HUD areas.
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// Only the reward boxes from showFiveStarAchivedBox are animated sprites, so this branch
		// handles box taps.
		if(pTouchArea instanceof AnimatedSprite){
			if(pTouchEvent.isActionDown()){
				AnimatedSprite sprite=(AnimatedSprite) pTouchArea;
				if(sprite.getUserData()!=null && sprite.isVisible()){
					if(sprite.getUserData().toString().contains(BOX1) && sprite.isVisible()){
						// The box is hidden before the reward is drawn, and hidden boxes fail the
						// visibility check, so each box pays out once.
						sprite.setVisible(false);
						generateRandomPowerUps(1);
					}else if(sprite.getUserData().toString().contains(BOX2)){
						sprite.setVisible(false);
						generateRandomPowerUps(2);
					}
				}
			}
		}else{
			if (pTouchArea instanceof Sprite) {
				Sprite pSprite = (Sprite) pTouchArea;
				// Hidden sprites keep their touch registration on a reused HUD. This check stops
				// them from reacting.
				if (pSprite.isVisible()) {
					String userdata = pSprite.getUserData().toString();
					if (pTouchEvent.isActionDown()) {
						if(userdata.equals(BACKTOGAMEOVERBLOCK)){
							removeRewardCrateBlock();
							achivementManager.checkForAchivementCompletion();
						}else if (userdata.equals(PAUSEGAME)) {
							showPauseScreen();
						} else if (userdata.equals(RESTART) && Utility.gameOver && isAchivementsChecked()) {
							restartGame();
						} else if (userdata.equals(CHANGECAR) && Utility.gameOver && isAchivementsChecked()) {
							goToChangeCarScene();
						}else if (userdata.equals(SPEEDBOOST) && !GameManager.getInstance().isSpeedBoostUsed()) {
							if(dataManager.getTotalsSpeedBoost()>0 ||  dataManager.getTotalCoin()>= 100){
								GameManager.getInstance().setSpeedBoostUsed(true);
								pSprite.setScale(1.3f);
								if(dataManager.getTotalsSpeedBoost()>0){
									dataManager.setTotalSpeedBoost(dataManager.getTotalsSpeedBoost()-1);
								}else{
									dataManager.setTotalCoinValue(dataManager.getTotalCoin()-100);
								}
								totalcoins.setText("Total Coins:"+dataManager.getTotalCoin());
								car.getChassis().setSpeedBoost(3f);
							}
						}else if (userdata.equals(MAGNET) && !GameManager.getInstance().isMagnetUsed()) {
							if(dataManager.getTotalsMagnetBoost()>0 ||  dataManager.getTotalCoin()>= 200){
								GameManager.getInstance().setMagnetUsed(true);
								// The magnet widens the pickup distance from 150 to 250, so coins
								// further from the car are collected.
								Constants.distance=250;
								pSprite.setScale(1.3f);
								if(dataManager.getTotalsMagnetBoost()>0){
									dataManager.setTotalMagnetBoost(dataManager.getTotalsMagnetBoost()-1);
								}else{
									dataManager.setTotalCoinValue(dataManager.getTotalCoin()-200);
								}
								totalcoins.setText("Total Coins:"+dataManager.getTotalCoin());
							}
						} else if (userdata.equals(LEFTLEAN) && !Utility.gameOver) {
							// Pressing a side while the other is held cancels the lean with
							// direction 0, and both flags being true marks the next landing as a
							// slam.
							modRot(-1f);
							leftlean=true;
							if(rightlean)
								modRot(0f);
						} else if (userdata.equals(RIGHTLEAN) && !Utility.gameOver) {
							modRot(1f);
							rightlean=true;
							if(leftlean)
								modRot(0f);
						}
					} else if (pTouchEvent.isActionUp()) {
						// Releasing either button sets the lean to 0, even if the other is still
						// held.
						if (userdata.equals(LEFTLEAN) && !Utility.gameOver) {
							modRot(0f);
							leftlean=false;
						} else if (userdata.equals(RIGHTLEAN) && !Utility.gameOver) {
							modRot(0f);
							rightlean=false;
						}
					}else if (pTouchEvent.isActionMove()) {
						// Moves reapply the lean only while that button's flag is set. Binding on
						// action down keeps these events on the pressed button.
						if (userdata.equals(LEFTLEAN) && !Utility.gameOver) {
							if(leftlean)
								modRot(-1);
						} else if (userdata.equals(RIGHTLEAN) && !Utility.gameOver) {
							if(rightlean)
								modRot(1f);
						}
					}
				}
			}
		}
		// Always false, so the event is not consumed and stays free for other handlers.
		return false;
	}

	public void showPauseScreen() {
		// The parent scene is still drawn, but its updates and touches stop while the pause scene
		// is shown, which freezes the physics.
		setChildScene(new PauseScene(textureManager, mainActivity,
				this), false, true, true);
	}

	/**
	 * Hides the five-star panel, its boxes, rewards and back button without detaching them. Later
	 * scans of the HUD still find them.
	 */
	private void removeRewardCrateBlock() {
		String user;
		for (int i = 0; i < hudcontrol.getChildCount(); i++) {
			if (hudcontrol.getChildByIndex(i).getUserData() != null) {
				user = hudcontrol.getChildByIndex(i).getUserData()
						.toString();
				if (user.equals(FIVESTARCOMPLETIONRECT)|| user.equals(BOX1) || user.equals(BOX2) || user.equals(BACKTOGAMEOVERBLOCK) || user.equals(FIVESTARREWARD)) {
					hudcontrol.getChildByIndex(i).setVisible(
							false);
				}
			}
		}
	}

	/**
	 * Direction is -1, 0 or 1 and is scaled by the spin multiplier. For example, 1 with a
	 * multiplier of 2 gives a lean force of 2. The boolean overload records whether any lean is
	 * active.
	 */
	public void modRot(float direction) {		
		if (direction == 0)
			GameManager.getInstance().setLeanForce(false);
		else
			GameManager.getInstance().setLeanForce(true);
		GameManager.getInstance().setLeanForce(direction * GameManager.getInstance().getSpinMult());
	}

	private void restartGame() {
		// Mission slots restart from the first one.
		AchivementManager.slotCursor=0;
		modRot(0);
		// Terrain X goes back to 0 so the next scene's terrain starts at the origin. The HUD stays
		// on the camera, so the new scene takes the reuse path.
		GameManager.getInstance().setTerrainX(0);
		GameManager.getInstance().resetAllData();
		mainActivity.setScene(Constants.GAME_SCENE);
	}

	private void goToChangeCarScene() {
		// Physics bodies are destroyed before leaving. Clearing the HUD makes the next game scene
		// build a fresh one.
		clearScene();
		modRot(0);
		GameManager.getInstance().setTerrainX(0);
		GameManager.getInstance().resetAllData();
		mainActivity.getEngine().getCamera().setHUD(null);
		mainActivity.setScene(Constants.CAR_SELECT_SCENE);
	}

	/**
	 * Sets game over first, which blocks lean input and boost. Then it moves the run's coins into
	 * the saved total, resets coinText for addCoin, records fuel and distance, and detaches the
	 * car's joints.
	 */
	public void destroyCar() {
		Utility.gameOver = true;
		GameManager.getInstance().setCoin(Integer.parseInt(coinText.getText() + ""));
		coinText.setText("0");
		GameManager.getInstance().setFuel(fuelCounter);
		GameManager.getInstance().setMetersTraveled(car.getChassis().getMeters());
		dataManager.setTotalCoinValue(dataManager.getTotalCoin()+GameManager.getInstance().getCoin());
		car.detachJoints();
	}

	public void displayGameOverBlock() {
		// Exit stays blocked until setAchivementsChecked runs after the mission checks.
		Utility.exitAllowed=false;
		String user;
		for (int i = 0; i < hudcontrol.getChildCount(); i++) {
			if (hudcontrol.getChildByIndex(i).getUserData() != null) {
				user = hudcontrol.getChildByIndex(i).getUserData().toString();
				// Dropping the children clears the mission texts attached in earlier runs before
				// loadCurrentMissions adds new ones.
				if(user.endsWith(GAMEOVERBG)){
					gameOverBg=(Sprite) hudcontrol.getChildByIndex(i);
					gameOverBg.detachChildren();
					gameOverBg.setVisible(true);
				}else if(user.equals(CHANGECAR)){
					hudcontrol.getChildByIndex(i).setVisible(true);
					
				}else if(user.equals(RESTART)){
					// Stops the pulsing that setAchivementsChecked may have left from an earlier
					// run.
					hudcontrol.getChildByIndex(i).clearEntityModifiers();
					hudcontrol.getChildByIndex(i).setVisible(true);
					
				}else if(user.equals(LASTLEVELCOIN)){
					((Text)hudcontrol.getChildByIndex(i)).setText(GameManager.getInstance().getCoin()+"");
					hudcontrol.getChildByIndex(i).setVisible(true);
				}else if(user.equals(STUNTS)){
					((Text)hudcontrol.getChildByIndex(i)).setText(GameManager.getInstance().getStunts()+"");
					hudcontrol.getChildByIndex(i).setVisible(true);
				}else if(user.equals(DISTANCE)){
					((Text)hudcontrol.getChildByIndex(i)).setText(GameManager.getInstance().getMetersTraveled()+"");
					hudcontrol.getChildByIndex(i).setVisible(true);
				}else if(user.equals(BESTDISTANCE)){
					// The saved best distance is raised only when this run went further, and the
					// text shows the saved value either way.
					if(dataManager.getBestMeterValue() < GameManager.getInstance().getMetersTraveled()){
						dataManager.setBestMeterValue(GameManager.getInstance().getMetersTraveled());
					}
					((Text)hudcontrol.getChildByIndex(i)).setText(dataManager.getBestMeterValue()+"");
					hudcontrol.getChildByIndex(i).setVisible(true);
				}else{
					hudcontrol.getChildByIndex(i).setVisible(false);
				}
			}
		}
		// Mission texts and stars must be on the panel before the completion check, because
		// completed missions animate from these texts.
		loadCurrentMissions();
		loadAchivedStars();
		achivementManager.checkForAchivementCompletion();
		// A second pass hides the gameplay controls and any landing message still on screen.
		for (int i = 0; i < hudcontrol.getChildCount(); i++) {
			if (hudcontrol.getChildByIndex(i).getUserData() != null) {
				if (hudcontrol.getChildByIndex(i).getUserData().toString()
						.equalsIgnoreCase(LEFTLEAN)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(RIGHTLEAN)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(COINIMG)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(COINTEXT)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(SPEEDBOOST)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(MAGNET)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(FUELGREEN)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				} else if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(FUELORANGE)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				}
				if (hudcontrol.getChildByIndex(i).getUserData()
						.toString().equalsIgnoreCase(LANDING)) {
					hudcontrol.getChildByIndex(i).setVisible(false);
				}
			}
		}
	}
	
	/**
	 * One star per saved star, 49 pixels apart on y 339. For example, three stars sit at x 480,
	 * 529 and 578.
	 */
	private void loadAchivedStars() {
		float y = 339;
		
		for(int i=0;i<dataManager.getStarValue();i++){
			Sprite star=new Sprite(480+(i*49), y, textureManager.star.deepCopy(),textureManager.vbo);
			achivedStars.add(star);
			star.setUserData(STAR);
			hudcontrol.attachChild(star);
		}
	}
	
	/**
	 * Types 0 to 3 are landing grades, and holding both lean buttons turns any of them into a
	 * slam. Only perfect and good slams refill the green bar to 300. Types 4 and 5 only show flip
	 * text.
	 */
	public void writeMessage(int messageType) {
		if(!Utility.gameOver){
			String message = "";
			if (messageType == 0) {
				// perfect landing
				if (leftlean && rightlean) {
					message = "Perface Slam Landging";
					activateOverDrive();
					GameManager.getInstance().addSlamLanding();
				} else {
					message = "Perface Landgin";
					GameManager.getInstance().addPerfectLanding();
				}
			} else if (messageType == 1) {
				if (leftlean && rightlean) {
					GameManager.getInstance().addSlamLanding();
					activateOverDrive();
					message = "perfact Slam Landing ";
				} else {
					GameManager.getInstance().addGoodLanding();
					message = "Good Landing";
				}
			} else if (messageType == 2) {
				if (leftlean && rightlean) {
					GameManager.getInstance().addSlamLanding();
					message = "Slam Landgin";
				} else {
					GameManager.getInstance().addSloppyLanding();
					message = "Sloopy Landing";
				}
			} else if (messageType == 3) {
				if (leftlean && rightlean) {
					GameManager.getInstance().addSlamLanding();
					message = "Slam Landgin";
				} else {
					GameManager.getInstance().addCrapLand();
					message = "Crap Landing";
				}
			} else if(messageType == 4){
				message ="\n\nFront Flip";
			} else if(messageType == 5){
				message ="\n\nBack Flip";
			}
			// The padded string sets the text's capacity to 33 characters, so any message assigned
			// later must fit within it.
			final Text landing=new Text(600, 200, textureManager.coinFont,"                                 ", textureManager.vbo);
			landing.setUserData(LANDING);
			landing.setColor(0.8f, 0, 0);
			hudcontrol.attachChild(landing);
			landing.setText(message);
			// The message grows over 9 seconds and shrinks over 9, then clears itself.
			SequenceEntityModifier seq=new SequenceEntityModifier(new ScaleModifier(9, 0, 1),
																  new ScaleModifier(9, 1, 0)){
				@Override
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
				}
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					landing.setText("");
					// The message leaves the HUD on the update thread, so messages do not pile up
					// on the HUD that later runs reuse.
					mainActivity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							landing.detachSelf();
						}
					});
					super.onModifierFinished(pItem);
				}
			};
			landing.registerEntityModifier(seq);
		}
	
	}
	/**
	 * Replaces the list with the manager's current missions. Texts are placed on the panel at y
	 * 150, 210 and 270.
	 */
	private void loadCurrentMissions(){
		achivements.clear();
		achivements=achivementManager.getCurrentMissions();
		int y=150;
		missionTexts.clear();
		// Up to three missions; each text has room for the longest mission name, so any
		// replacement fits.
		for(int i=0;i<achivements.size();i++){
			// Capacity 32 characters per mission text.
			missionTexts.add(new Text(280,y,textureManager.coinFont,achivements.get(i),32,textureManager.vbo));
			gameOverBg.attachChild(missionTexts.get(i));
			y+=60;
		}
	}
	/**
	 * The star starts 666 pixels right of the mission text, spins three times for 1.5 seconds,
	 * then flies in 1 second to the star row at 480 + 50 × (lastAchivedStars - 1). For example, 4
	 * gives x 630. index must be valid in missionTexts.
	 */
	public void missionCompleteAnimation(final int index, final String missionName,int lastAchivedStars){
			Sprite star=new Sprite(666+missionTexts.get(index).getX(), missionTexts.get(index).getY(), textureManager.star.deepCopy(),textureManager.vbo);
			achivedStars.add(star);
			star.setUserData(STAR);
			hudcontrol.attachChild(star);
			final float starX=star.getX();
			final float starY=star.getY();
		star.registerEntityModifier(	new SequenceEntityModifier(new RotationModifier(0.5f, 0, 360),
																							new RotationModifier(0.5f, 0, 360),
																							new RotationModifier(0.5f, 0, 360),
																							new MoveModifier(1, starX, (50 * (lastAchivedStars-1)) + 480, starY, 339){
																								@Override
																								protected void onModifierFinished(IEntity pItem) {
																									super.onModifierFinished(pItem);
																									// Starts the slot swap only after the star has
																									// landed, so the animations play one after another.
																									changeMission(index,missionName);
																								}
																							}

			));
	}
	/**
	 * Slides the completed mission text off to the right in 1 second, then the next mission slides
	 * back into place.
	 */
	private void changeMission(final int index, final String missionName) {
		final float x=missionTexts.get(index).getX();
		final float y=missionTexts.get(index).getY();
		MoveModifier moveModifier=new MoveModifier(1, x, Constants.CAMERA_WIDTH, y, y){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				if(missionName==null){
					// No mission is left for this slot: its text stays off the panel and leaves the
					// list, so the texts keep matching the slots, and the check goes on with the
					// slot that moved up into this one.
					missionTexts.remove(index).setVisible(false);
					achivementManager.checkForAchivementCompletion();
					super.onModifierFinished(pItem);
					return;
				}
				missionTexts.get(index).setText(missionName );
				missionTexts.get(index).registerEntityModifier(new MoveModifier(1, Constants.CAMERA_WIDTH, x, y, y){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						// Moves the shared slot cursor on before the next check, so that check
						// starts from the following slot.
						AchivementManager.slotCursor=AchivementManager.slotCursor+1;
						achivementManager.checkForAchivementCompletion();
						super.onModifierFinished(pItem);
					}
				});
				super.onModifierFinished(pItem);
			}
		};
		missionTexts.get(index).registerEntityModifier(moveModifier );
	}

	/**
	 * Covers the panel with the bonus background and two tappable boxes. Their taps come back to
	 * onAreaTouched as animated sprites.
	 */
	public void showFiveStarAchivedBox(){
		Sprite fiveStarCompletionRect=new Sprite(0, 0, textureManager.bonusBg.deepCopy(), textureManager.vbo);
		hudcontrol.attachChild(fiveStarCompletionRect);
		fiveStarCompletionRect.setUserData(FIVESTARCOMPLETIONRECT);
		AnimatedSprite box1=new AnimatedSprite(216, 250, textureManager.levelup_Box, textureManager.vbo);
		// Stops the animation on frame 2, so each box is shown as a still frame.
		box1.stopAnimation(2);
		hudcontrol.attachChild(box1);
		hudcontrol.registerTouchArea(box1);
		box1.setUserData(BOX1);
		
		AnimatedSprite box2=new AnimatedSprite(708, 250, textureManager.levelup_Box, textureManager.vbo);
		box2.stopAnimation(2);
		hudcontrol.attachChild(box2);
		hudcontrol.registerTouchArea(box2);
		box2.setUserData(BOX2);
	}
	
	private void generateRandomPowerUps(int boxno){
		// The reward is random in 0 to 2, bounds included. Its x is 206 for box 1 and 718 for box
		// 2, which is (boxno - 1) × 512 + 206.
		boxTaken++;
		int powerupNo=MathUtils.random(0, 2);
		if(powerupNo==0){
			 giveCoinAsPowerUp((boxno-1)*512+206);
		}else if(powerupNo==1){
			giveSpeedBoostAsPowerUp((boxno-1)*512+206);
		}else if(powerupNo==2){
			giveMagnetAsPowerUp((boxno-1)*512+206);
		}
		// After the second box, the stars are cleared off and a back button is added. Tapping it
		// hides the panel and rechecks achievements.
		if(boxTaken==2){
			boxTaken=0;
			for(int i=0;i<achivedStars.size();i++){
				achivedStars.get(i).setVisible(false);
				achivedStars.get(i).detachSelf();
			}
			Sprite backBtn=new Sprite(110, 110, textureManager.backBtn.deepCopy(), textureManager.vbo);
			backBtn.setUserData(BACKTOGAMEOVERBLOCK);
			hudcontrol.registerTouchArea(backBtn);
			hudcontrol.attachChild(backBtn);
			return;
		}	
	}

	private void giveCoinAsPowerUp(int x) {
		Sprite img=new Sprite(x, 280, textureManager.coin.deepCopy(), textureManager.vbo);
		img.setUserData(FIVESTARREWARD);
		hudcontrol.attachChild(img);
		// 1 to 3, times 100, so the reward is 100, 200 or 300 coins, saved at once.
		int coin=MathUtils.random(1, 3);
		coin=coin*100;
		dataManager.addCoins(coin);
		Text t=new Text(x+40, 280, textureManager.coinFont,"x"+coin, textureManager.vbo);
		hudcontrol.attachChild(t);
		t.setUserData(FIVESTARREWARD);
	}
	
	private void giveSpeedBoostAsPowerUp(int x) {
		Sprite speedBoost=new Sprite(x, 250, textureManager.speedBoost.deepCopy(), textureManager.vbo);
		hudcontrol.attachChild(speedBoost);
		speedBoost.setUserData(FIVESTARREWARD);
		// 1 to 5 boosts are added to the saved count right away, before any other step.
		int noOfSpeedBoosts=MathUtils.random(1, 5);
		dataManager.setTotalSpeedBoost(dataManager.getTotalsSpeedBoost()+noOfSpeedBoosts);
		Text t=new Text(x+75, 280, textureManager.coinFont,"x "+noOfSpeedBoosts, textureManager.vbo);
		hudcontrol.attachChild(t);
		t.setUserData(FIVESTARREWARD);
	}
	
	private void giveMagnetAsPowerUp(int x) {
		Sprite magnetPowerup=new Sprite(x, 250, textureManager.magnet.deepCopy(), textureManager.vbo);
		hudcontrol.attachChild(magnetPowerup);
		magnetPowerup.setUserData(FIVESTARREWARD);
		// 1 to 5 magnets are added to the saved count right away.
		int noOfMagnets=MathUtils.random(1, 5);
		dataManager.setTotalMagnetBoost(dataManager.getTotalsMagnetBoost()+noOfMagnets);
		Text t=new Text(x+75, 280, textureManager.coinFont,"x "+noOfMagnets, textureManager.vbo);
		t.setUserData(FIVESTARREWARD);
		hudcontrol.attachChild(t);
	}

	
	public Car getCar() {
		return car;
	}

	public HUD getHudcontrol() {
		return hudcontrol;
	}

	@Override
	public void clearScene() {
		// Marks the run over and drops the lean before the bodies go. Exceptions while destroying
		// are swallowed so super.clearScene still runs.
		try{
			Utility.gameOver=true;
			modRot(0);
			((SmoothCamera)mainActivity.getEngine().getCamera()).setMaxVelocity(0, 0);
			Iterator<Body> bodies=mPhysicsWorld.getBodies() ;
			Body body;
			while(bodies!=null && bodies.hasNext()) {
				body=bodies.next();
				if(body!=null)
				mPhysicsWorld.destroyBody(body);
			}
		}catch(Exception e){
			
		}
		super.clearScene();
	}

	public boolean isAchivementsChecked() {
		return achivementsChecked;
	}

	public void setAchivementsChecked(boolean achivementsChecked) {
		// When true, the replay button pulses between 1 and 0.8 scale, each half taking 0.5
		// seconds. Exit is allowed again whether the argument is true or false.
		if(achivementsChecked){
			for (int i = 0; i < hudcontrol.getChildCount(); i++) {
				if (hudcontrol.getChildByIndex(i).getUserData() != null && hudcontrol.getChildByIndex(i).getUserData().toString().equals(RESTART)) {
					hudcontrol.getChildByIndex(i).registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.8f) ,
										                                   													   new ScaleModifier(0.5f, 0.8f, 1f))));
				}
			}
		}
		Utility.exitAllowed=true;
		this.achivementsChecked = achivementsChecked;
	}

}
