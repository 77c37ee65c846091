/*
 * Loads every texture region and font the game uses through Utility and keeps them in public
 * fields that other code reads directly. The constructor takes the engine's vertex buffer object
 * manager, so the activity's engine must exist before a TextureManager is built.
 * loadLoadingTexture loads only the loading background. loadTextures then fills the menu,
 * car-select, game, pause and game-over assets in that order, and loadGameTextures fans out into
 * themes, terrains, cars, objects, controls, fonts, fuel bars and power-ups. The per-car lists are
 * appended to, while themes and terrainRegionList are rebuilt on each call.
 */
package com.example.roadtrip.manager;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class TextureManager {
    private MainActivity mainActivity;
    /**
     * Taken from the engine in the constructor and left public, so callers can pass the same
     * manager to the sprites they build from these regions.
     */
    public VertexBufferObjectManager vbo;

    public TextureManager(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        this.vbo = mainActivity.getEngine().getVertexBufferObjectManager();
    }

    //Loading texture region
    public ITextureRegion loadingBgRegion;

    // Menu texture regions
    public ITextureRegion playbtn,
            menuBgRegion;

    public ITiledTextureRegion soundSprite;

    //resume, retry and back buttons
    public ITextureRegion resume,
            retry,
            back;

    // pause scene texture Region
    public ITextureRegion pause, pauseBg;

    // car select texture region

    public ITextureRegion carSelectBgRegion, carBaseIcon, lockBg, home, btnBuy;
    /**
     * Index i holds car i+1's image, and carUnLocked, carName, cars and wheels use the same order,
     * so one car index selects the matching entry in each list.
     */
    public ArrayList<ITextureRegion> carLocked = new ArrayList<ITextureRegion>();
    public ArrayList<ITextureRegion> carUnLocked = new ArrayList<ITextureRegion>();
    public ArrayList<ITextureRegion> carName = new ArrayList<ITextureRegion>();

    // Gameover texture regions
    public ITextureRegion gameEndbg, bonusBg, replay, star, backBtn;
    public ITiledTextureRegion levelup_Box;

    public ArrayList<ITextureRegion> cars = new ArrayList<ITextureRegion>();
    public ArrayList<ITextureRegion> wheels = new ArrayList<ITextureRegion>();

    public ArrayList<ArrayList<ITextureRegion>> themes;
    public ITextureRegion Theme1Bg1,
            Theme1Bg2,
            Theme1Bg3,
            Theme2Bg1,
            Theme2Bg2,
            Theme2Bg3,
            Theme3Bg1,
            Theme3Bg2,
            Theme3Bg3;

    public ArrayList<ITextureRegion> terrainRegionList;

    public Font coinFont,
                meterFont;

    // powerups
    public ITextureRegion speedBoost, magnet, magnetPower;

    //Objects
    public ITextureRegion coin,
            fuel, changeCar,
            mine,
            board1, stand1,
            board2, stand2,
            board3, stand3,
            electric;
    public ITiledTextureRegion box, explosion;

    //Controlls
    public ITextureRegion controlBtnleft, controlBtnright;

    //Green, orange and empty fuel bars
    public ITextureRegion fuelGreen,
            fuelOrange,
            fuelEmpty;

    /**
     * loadTextures does not call this, so the loading background exists only after this method has
     * run on its own.
     */
    public void loadLoadingTexture(){
        this.loadingBgRegion = Utility.loadTexture(1024, 1024, "loadingscene/bg/loadingbg.png", mainActivity);
    }

    public void unloadLoadingTexture(){
    }

    /**
     * Every region and font field stays null until this runs; the loading background is not part
     * of it.
     */
    public void loadTextures(){
        loadMenuSceneTextures();
        loadCarSelectSceneTextures();
        loadGameTextures();
        loadPauseSceneTextures();
        loadGameoverTextures();
    }

    private void loadMenuSceneTextures(){
        this.playbtn = Utility.loadTexture(256,128, "menuscene/Play.png", mainActivity);

        this.menuBgRegion = Utility.loadTexture(1024, 1024, "menuscene/MainBg.png", mainActivity);

        // Tiled as 2 columns by 1 row, giving two frames of the sound button in one image.
        this.soundSprite = Utility.loadTiledTexture(256, 128, 2, 1, "menuscene/sound.png", mainActivity);
    }

    private void loadCarSelectSceneTextures(){
        this.carSelectBgRegion = Utility.loadTexture(1024, 1024, "carselectscene/Level_Selection.png", mainActivity);
        this.carBaseIcon = Utility.loadTexture(256, 256, "carselectscene/car_icon.png", mainActivity);
        this.lockBg = Utility.loadTexture(256, 256, "carselectscene/locked.png", mainActivity);

        // The loop bound of Constants.noOfCars must match the number of car images in each of the
        // three folders, or loading fails on a missing file.
        for(int i = 0;i<Constants.noOfCars;i++){
            // File names are 1-based while the list is 0-based: with i = 0, car1.png lands at
            // index 0. The lists start non-null and are only appended to, so a second call adds
            // another noOfCars entries after the first set.
            carLocked.add(Utility.loadTexture(256, 128, "carselectscene/carslocked/car" + (i+1) + ".png", mainActivity));
        }
        for(int i = 0;i<Constants.noOfCars;i++){
            carUnLocked.add(Utility.loadTexture(256, 128, "carselectscene/carunlocked/car" + (i+1) + ".png", mainActivity));
        }
        for(int i = 0;i<Constants.noOfCars;i++){
            carName.add(Utility.loadTexture(256, 32, "carselectscene/carnames/car" + (i+1) + ".png", mainActivity));
        }

        this.home = Utility.loadTexture(64, 64, "carselectscene/home.png", mainActivity);
        this.btnBuy = Utility.loadTexture(128, 64, "carselectscene/btnBuy.png", mainActivity);
    }

    /**
     * loadObjects also loads the boards and stands through loadRoadSigns.
     */
    private void loadGameTextures(){
        loadThemes();
        loadTerrains();
        loadCarTextures();
        loadObjects();
        loadControls();
        loadGameTexts();
        loadFuelBars();
        loadPowerupTextures();

    }

    private void loadCarTextures(){
        // Uses the same 1-based file, 0-based index scheme as the car-select lists, so
        // wheels.get(i) pairs with cars.get(i).
        for(int i=0;i<Constants.noOfCars;i++){
            cars.add(Utility.loadTexture(256, 128, "gamescene/car/car"+(i+1)+".png", mainActivity));
        }
        for(int i=0;i<Constants.noOfCars;i++){
            wheels.add(Utility.loadTexture(64, 64, "gamescene/car/carwheel"+(i+1)+".png", mainActivity));
        }
    }

    private void loadThemes(){
        // Rebuilt on every call, unlike the per-car lists, so loading again replaces it rather
        // than growing it. The result is 3 themes of 3 backgrounds each: themes.get(1).get(2) is
        // theme2/bg3.png.
        themes = new ArrayList<ArrayList<ITextureRegion>>();
        for (int i = 1; i <= 3; i++){
            ArrayList<ITextureRegion> temp = new ArrayList<ITextureRegion>();
            for (int j = 1; j <= 3; j++){
                temp.add(Utility.loadTexture(1024, 1024, "gamescene/themes/theme"+i+"/bg"+j+".png", mainActivity));
            }
            themes.add(temp);
        }
    }

    private void loadTerrains(){
        terrainRegionList = new ArrayList<ITextureRegion>();
        // The two loops keep a three-digit file number. With i = 9 the name is wall009; the second
        // loop uses one zero, so i = 10 gives wall010. Together they load wall001 to wall015,
        // which is 15 regions at indices 0 to 14.
        for(int i = 1; i < 10; i++){
            terrainRegionList.add(Utility.loadTexture(1024, 512, "gamescene/terrains/wall00"+i+".png", mainActivity));
        }
        for(int i = 10; i < 16; i++)
            terrainRegionList.add(Utility.loadTexture(1024, 512, "gamescene/terrains/wall0"+i+".png", mainActivity));
    }

    private void loadObjects(){
        this.coin = Utility.loadTexture(32, 32, "gamescene/objects/coin.png", mainActivity);
        this.fuel = Utility.loadTexture(32, 64, "gamescene/objects/fuel_tank.png", mainActivity);
        this.mine = Utility.loadTexture(64, 32, "gamescene/objects/mine.png", mainActivity);
        // Tiled as 4 columns by 3 rows, which gives 12 frames. The explosion below is 5 by 4,
        // which gives 20 frames.
        this.box = Utility.loadTiledTexture(512, 512, 4, 3, "gamescene/objects/box.png", mainActivity);
        this.electric = Utility.loadTexture(512, 512, "gamescene/objects/electric.png", mainActivity);
        this.explosion = Utility.loadTiledTexture(1024, 1024, 5, 4, "gamescene/objects/explosion.png", mainActivity);
        loadRoadSigns();
    }

    private void loadControls(){
        this.controlBtnleft = Utility.loadTexture(256, 256, "gamescene/controlbuttons/Left.png", mainActivity);
        this.controlBtnright = Utility.loadTexture(256, 256, "gamescene/controlbuttons/Right.png", mainActivity);
    }

    private void loadRoadSigns(){
        this.board1 = Utility.loadTexture(64, 64, "gamescene/objects/Road_sign_1/board-1.png", mainActivity);
        this.stand1 = Utility.loadTexture(32, 128, "gamescene/objects/Road_sign_1/stand-1.png", mainActivity);
        this.board2 = Utility.loadTexture(64, 64, "gamescene/objects/Road_sign_2/board-2.png", mainActivity);
        this.stand2 = Utility.loadTexture(32, 128, "gamescene/objects/Road_sign_2/stand-2.png", mainActivity);
        this.board3 = Utility.loadTexture(64, 64, "gamescene/objects/Road_sign_3/board-3.png", mainActivity);
        this.stand3 = Utility.loadTexture(32, 128, "gamescene/objects/Road_sign_3/stand-3.png", mainActivity);

    }

    private void loadFuelBars(){
        // Three 512 by 16 bars, each loaded from its own image: full, boost and empty.
        this.fuelGreen = Utility.loadTexture(512, 16, "gamescene/fuelbar/full_green.png", mainActivity);
        this.fuelOrange = Utility.loadTexture(512, 16, "gamescene/fuelbar/boost.png", mainActivity);
        this.fuelEmpty = Utility.loadTexture(512, 16, "gamescene/fuelbar/empty.png", mainActivity);
    }

    private void loadGameTexts(){
        // Two white fonts of size 24 and 40. The colour is the packed ABGR int that AndEngine's
        // Color constant supplies.
        this.coinFont = Utility.loadFont(24, Color.WHITE_ABGR_PACKED_INT, mainActivity);
        this.meterFont = Utility.loadFont(40, Color.WHITE_ABGR_PACKED_INT, mainActivity);
    }

    private void loadPowerupTextures(){
        this.speedBoost = Utility.loadTexture(128, 128, "gamescene/powerups/Powerbottle.png", mainActivity);
        this.magnet = Utility.loadTexture(128, 128, "gamescene/powerups/magnet.png", mainActivity);
    }

    private void loadPauseSceneTextures(){
        this.pauseBg = Utility.loadTexture(1024, 1024, "gamepause/PauseBg.png", mainActivity);
        this.back = Utility.loadTexture(256, 256, "gamepause/back.png", mainActivity);
        this.resume = Utility.loadTexture(256, 256, "gamepause/resume.png", mainActivity);
        this.retry = Utility.loadTexture(256, 256, "gamepause/retry.png", mainActivity);
        this.pause = Utility.loadTexture(64, 64, "gamepause/pause.png", mainActivity);
    }

    private void loadGameoverTextures(){
        this.gameEndbg = Utility.loadTexture(1024, 1024, "gameoverscene/gameendedbg.png", mainActivity);
        this.bonusBg = Utility.loadTexture(1024, 1024, "gameoverscene/BonusLayerBg.png", mainActivity);
        this.replay = Utility.loadTexture(128, 128, "gameoverscene/replay.png", mainActivity);
        this.star = Utility.loadTexture(32, 32, "gameoverscene/star.png", mainActivity);
        this.backBtn = Utility.loadTexture(64, 64, "gameoverscene/backButton.png", mainActivity);
        // Tiled as 3 columns by 1 row, so three frames share one image.
        this.levelup_Box = Utility.loadTiledTexture(512, 512, 3, 1, "gameoverscene/lvelup_box.png", mainActivity);
        this.changeCar = Utility.loadTexture(256, 256, "gameoverscene/changeCar.png", mainActivity);
    }
}
