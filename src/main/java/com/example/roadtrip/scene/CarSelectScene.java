/*
 * Builds the car selection screen and handles its taps. The constructor must call loadInitialData
 * first, because it resets the camera and fills in the prices, before placeButtons adds the home
 * button, coin total and warning. addObjects then lays out one base per car, showing unlocked cars
 * plainly and locked ones with a price and buy button. Tapping an unlocked base stores its index
 * in Utility.selectedCar and opens the game scene, while tapping a buy button spends coins and
 * rebuilds this scene.
 */
package com.example.roadtrip.scene;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.DataManager;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class CarSelectScene extends BaseScene implements IOnAreaTouchListener,
		IOnSceneTouchListener {

	
	/**
	 * Warning shown when a locked car's base is tapped without enough coins; nothing in this class
	 * hides it again.
	 */
	private Text notEnoughCoins;
	
	// car costs
	private int[] carCost = new int[Constants.noOfCars];
    private DataManager dataManager;
    private Text totalCoins;

	public CarSelectScene(TextureManager textureManager,
			MainActivity mainActivity, DataManager dataManager) {
		super(textureManager, mainActivity);
		this.dataManager=dataManager;
		loadInitialData();
		placeButtons();
		addObjects();
	}

	// load data
	private void loadInitialData() {
		// This hides the hud
		if(mainActivity.getEngine().getCamera().getHUD()!=null) {
			mainActivity.getEngine().getCamera().getHUD().setVisible(false);
		}
		// Shows the full screen from the origin; the zoom call below casts the camera to
		// SmoothCamera, so the engine's camera must be one.
		mainActivity.getEngine().getCamera().set(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		((SmoothCamera) mainActivity.getEngine().getCamera()).setZoomFactorDirect(1);
		
		//UserData for sceneChange
		setUserData(Constants.CAR_SELECT_SCENE);
		
		//background
		setBackground(new SpriteBackground(new Sprite(0f, 0f, textureManager.carSelectBgRegion.deepCopy(), textureManager.vbo)));
		
		//carCost
		carCost[0]=1000;
		carCost[1]=2000;
		carCost[2]=3000;
		carCost[3]=4000;
		carCost[4]=5000;
		carCost[5]=7500;
		carCost[6]=10000;
		carCost[7]=15000;
		//touchAreas
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}

	private void placeButtons()
	{
		// Home Button
		Sprite homeBtn = new Sprite(15f, 15f, textureManager.home.deepCopy(),
				textureManager.vbo);
		registerTouchArea(homeBtn);
		attachChild(homeBtn);
		homeBtn.setUserData("home");
		
		
		notEnoughCoins = new Text(105, 550, textureManager.meterFont, "SORRY! YOU DON'T HAVE ENOUGH COINS",textureManager.vbo);
		notEnoughCoins.setColor(Color.YELLOW);
		attachChild(notEnoughCoins);
		notEnoughCoins.setVisible(false);
		
		Sprite coinimg = new Sprite(800, 10, textureManager.coin.deepCopy(), textureManager.vbo);
		attachChild(coinimg);

		// The 10 is the text's maximum character count, so the total can show at most ten
		// characters.
		totalCoins = new Text(830, 10, textureManager.coinFont,
				"" + dataManager.getTotalCoin(), 10, textureManager.vbo);
		attachChild(totalCoins);

		
	}

	private void addObjects()
	{
		// adding car bases, 8 bases in two rows of four
		float x=54.4f;
		float y=74.6f;
		

		// x starts at 54.4 and grows by the base width plus 54.4 for each car. If a base were 180
		// wide, the first row would sit at 54.4, 288.8, 523.2 and 757.6, and after index 3 the row
		// drops and x resets.
		for(int i=0;i<Constants.noOfCars;i++)
		{
			
			// base added
			Sprite base = new Sprite(x,y,textureManager.carBaseIcon.deepCopy(), textureManager.vbo);
			attachChild(base);
			// onAreaTouched parses this index text when the base is tapped.
			base.setUserData(""+i);
			registerTouchArea(base);
			
			
			//car name
			Sprite carNames = new Sprite(base.getX(), 10 + base.getY(), textureManager.carName.get(i).deepCopy(), textureManager.vbo);
			carNames.setScale(0.9f);
			carNames.setX(base.getX() + (base.getWidth() / 2) - (carNames.getWidth()/2));
			attachChild(carNames);
			
			//active Car
			if(dataManager.isCarActive(i)){
				//car
				Sprite activeCar = new Sprite(x,y + 20,textureManager.carUnLocked.get(i).deepCopy(), textureManager.vbo);
				activeCar.setPosition(base.getX() + (base.getWidth() / 2) - (activeCar.getWidth()/2),base.getY() + (base.getHeight() / 2) - (activeCar.getHeight()/2));
				attachChild(activeCar);
			}
			else
			{
				//locked car
				Sprite lockedCar = new Sprite(x,y + 20,textureManager.carLocked.get(i).deepCopy(), textureManager.vbo);
				lockedCar.setPosition(base.getX() + (base.getWidth() / 2) - (lockedCar.getWidth()/2),base.getY() + (base.getHeight() / 2) - (lockedCar.getHeight()/2));
				attachChild(lockedCar);

				//locked Background
				Sprite lockBg = new Sprite(base.getX(), base.getY() + 37, textureManager.lockBg.deepCopy(), textureManager.vbo);
				attachChild(lockBg);

				//coin
				  //coin png
		       Sprite coinImg =new Sprite(base.getX()+35, base.getY()+base.getHeight()-30, textureManager.coin.deepCopy(), textureManager.vbo);
		       attachChild(coinImg);
				//Cost
				Text costOfCar = new Text(coinImg.getX() +30 , coinImg.getY(), textureManager.coinFont, "" + carCost[i], textureManager.vbo);
				// Centres the price under the base, shifted 15 to the right, and the coin icon is
				// then placed 30 to its left.
				costOfCar.setX(base.getX() + (base.getWidth() / 2) - (costOfCar.getWidth()/2) + 15);
				// x adjustment
				coinImg.setX(costOfCar.getX()-30);
				
				attachChild(costOfCar);
				
				//buy button 
				
				Sprite buyButton = new Sprite(base.getX()+40,base.getY()+base.getHeight()+5,
						textureManager.btnBuy.deepCopy(), textureManager.vbo);
				
				
				// The button becomes touchable only when the balance covers the price at build
				// time; otherwise it is greyed and ignores taps.
				if(dataManager.getTotalCoin()>=carCost[i]){
					registerTouchArea(buyButton);
				}
				else{
					buyButton.setColor(0.4f, 0.4f, 0.4f);
				}
				// Tagged as "buy" plus the car index, which onAreaTouched recovers with
				// substring(3).
				buyButton.setUserData("buy"+i);
				
				buyButton.setX(base.getX() + (base.getWidth() / 2) - (buyButton.getWidth()/2));
				attachChild(buyButton);
				
				
			}
			
			x+=base.getWidth()+54.4f;
			 
			if(i==3)
			{
			  y+=base.getHeight()+74.6f;
			  x=54.4f;
			}	
		}
	}



	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only action-down touches on sprites are handled. Every registered sprite must carry
		// "home", "buy" plus an index, or a bare index, because any other value reaches
		// Integer.parseInt.
		if(touchEvent.isActionDown() && pTouchArea instanceof Sprite)
		{
			Sprite touchSprite = (Sprite)pTouchArea;
			if(touchSprite.getUserData().toString().equals("home"))
			{
				mainActivity.setScene(Constants.MENU_SCENE);
			}
			else if(touchSprite.getUserData().toString().contains("buy"))
			{
				// Hiding the button on the first tap stops a second tap from buying the car again
				// before the scene rebuilds.
				if(touchSprite.isVisible())
				{
					touchSprite.setVisible(false);
					// For "buy5" this gives "5", so car 5 is bought.
					String str = touchSprite.getUserData().toString().substring(3, touchSprite.getUserData().toString().length());
					System.out.println("got str " + str);
					 
					int no=Integer.parseInt(str);
					purchaseCar(no);
				}
			}
			else
			{
				 int no=Integer.parseInt(((Sprite) pTouchArea).getUserData().toString());
				 System.out.println("Got the number"+no);
                 if(dataManager.isCarActive(no))
                 {
                	 Utility.selectedCar=no;
                	 moveToGameScene();
                 }
                 else
                 {
                	 showBuyDialogBox(no);
                 }
					 
			}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}

	private void purchaseCar(int no) {
		// The price is subtracted without checking the balance, so this relies on the buy button
		// being touchable only when affordable. With 3500 coins, buying car 2 at 3000 leaves 500.
		dataManager.setTotalCoinValue(dataManager.getTotalCoin() - carCost[no]);
		dataManager.setCarActive(no);
     
		// Reloading the car select scene rebuilds this screen so the bought car shows as unlocked and the coin
		// total refreshes.
		mainActivity.setScene(Constants.CAR_SELECT_SCENE);
	}

	

	private void moveToGameScene() {
		mainActivity.setScene(Constants.GAME_SCENE);
	}

	private void showBuyDialogBox(int no) {
		// A shortfall shows the warning; when the balance covers the price nothing happens here,
		// and the car is bought through its buy button.
		if (dataManager.getTotalCoin() < carCost[no]) {
			notEnoughCoins.setVisible(true);
		}
	}

}
