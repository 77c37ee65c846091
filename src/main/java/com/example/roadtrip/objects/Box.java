/*
 * A breakable crate sprite taken from BoxPool. addCoinsAndFuels takes five coins and three fuels
 * from their pools, stacks them at one point behind the box and flags them as in the box. Each
 * frame the box tests overlap with the car's chassis and both wheels. A hit plays a sound when
 * sound is enabled and runs the tiled animation once; then the eight items are released, the box
 * is hidden, GameManager's box count rises and the box recycles itself. About once a second it
 * also recycles itself when it is far left of the camera or the game is over.
 */
package com.example.roadtrip.objects;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.GameManager;
import com.example.roadtrip.pool.BoxPool;
import com.example.roadtrip.pool.CoinPool;
import com.example.roadtrip.pool.FuelPool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Box extends AnimatedSprite{

    private MainActivity mainActivity;
    private BoxPool boxPool;
    private CoinPool coinPool;
    private FuelPool fuelPool;
    private GameScene gameScene;
    /**
     * Seconds since the last off-screen check; reset to 0 after each check.
     */
    private float totalElapsedTime = 0;
    private Chassis chassis;
    private Wheel fWheel, rWheel;

    private Coin coin1;
    private Coin coin2;
    private Coin coin3;
    private Coin coin4;
    private Coin coin5;
    private Fuel fuel1;
    private Fuel fuel2;
    private Fuel fuel3;

    public Box(float pX, float pY, ITiledTextureRegion TiledTextureRegion, VertexBufferObjectManager vbo, MainActivity mainActivity, BoxPool boxPool, CoinPool coinPool, FuelPool fuelPool, GameScene gameScene) {
        super(pX, pY, TiledTextureRegion, vbo);

        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.boxPool = boxPool;
        this.coinPool = coinPool;
        this.fuelPool = fuelPool;
        this.setScale(0.8f);
        // The car parts are read once here, so gameScene must already hold a car when a box is
        // constructed.
        chassis = gameScene.getCar().getChassis();
        fWheel = gameScene.getCar().getfWheel();
        rWheel = gameScene.getCar().getrWheel();


    }

    public void addCoinsAndFuels(){

        coin1 = coinPool.obtainPoolItem();
        // All eight items sit at the same point, 50 right of and 40 below the box's position,
        // until the box breaks.
        coin1.setPosition(this.getX() + 50, this.getY() + 40);
        // A pooled item may still be attached from earlier use, and AndEngine refuses to attach an
        // entity that already has a parent, hence the check.
        if(!coin1.hasParent())gameScene.attachChild(coin1);
        coin1.setCoinInBox(true);
        coin2 = coinPool.obtainPoolItem();
        coin2.setPosition(this.getX() + 50, this.getY() + 40);
        if(!coin2.hasParent())gameScene.attachChild(coin2);
        coin2.setCoinInBox(true);
        coin3 = coinPool.obtainPoolItem();
        coin3.setPosition(this.getX() + 50, this.getY() + 40);
        if(!coin3.hasParent())gameScene.attachChild(coin3);
        coin3.setCoinInBox(true);
        coin4 = coinPool.obtainPoolItem();
        coin4.setPosition(this.getX() + 50, this.getY() + 40);
        if(!coin4.hasParent())gameScene.attachChild(coin4);
        coin4.setCoinInBox(true);
        coin5 = coinPool.obtainPoolItem();
        coin5.setPosition(this.getX() + 50, this.getY() + 40);
        if(!coin5.hasParent())gameScene.attachChild(coin5);
        coin5.setCoinInBox(true);
        fuel1 = fuelPool.obtainPoolItem();
        fuel1.setPosition(this.getX() + 50, this.getY() + 40);
        if(!fuel1.hasParent())gameScene.attachChild(fuel1);
        fuel1.setFuelInBox(true);
        fuel2 = fuelPool.obtainPoolItem();
        fuel2.setPosition(this.getX() + 50, this.getY() + 40);
        if(!fuel2.hasParent())gameScene.attachChild(fuel2);
        fuel2.setFuelInBox(true);
        fuel3 = fuelPool.obtainPoolItem();
        fuel3.setPosition(this.getX() + 50, this.getY() + 40);
        if(!fuel3.hasParent())gameScene.attachChild(fuel3);
        fuel3.setFuelInBox(true);


        // Puts the box one z step above the scene's last child (5 becomes 6) and re-sorts, so the
        // box draws over the items just attached.
        this.setZIndex(gameScene.getLastChild().getZIndex() + 1);
        gameScene.sortChildren();

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        this.totalElapsedTime += pSecondsElapsed;

        // The 1-second threshold makes the off-screen test run about once per second instead of
        // every frame.
        if(this.totalElapsedTime > 1){

            // This is the right edge minus the camera centre. With x = 100, width = 128 and centre
            // 800, it gives 228 - 800 = -572, below -524, so the box is recycled.
            if((this.getX()+ this.getWidth() - mainActivity.getEngine().getCamera().getCenterX()) < -524 || Utility.gameOver)
            {
                this.boxPool.recyclePoolItem(this);
            }
            this.totalElapsedTime = 0;
        }

        // Tested on every frame, not only on the one-second tick.
        if(this.collidesWith(chassis) || this.collidesWith(fWheel) || this.collidesWith(rWheel)){
            if(GameManager.getInstance().isEnableSound())AudioManger.getInstance().getBoxbroken().play();
            carCollideAnimation();
        }


        super.onManagedUpdate(pSecondsElapsed);
    }

    public void removeSelf(){
        this.mainActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                boxPool.recyclePoolItem(Box.this);
            }
        });
    }

    public void carCollideAnimation(){

        // One millisecond per frame with no looping, so with the 4 by 3 box texture all 12 frames
        // play once almost at once.
        animate(1, false, new IAnimationListener() {

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                                                        int pNewFrameIndex) {

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                        // coin1 to coin5 and fuel1 to fuel3 are null unless addCoinsAndFuels ran
                        // first, so that call must come before any hit.
                        coin1.setCoinInBox(false);
                        coin2.setCoinInBox(false);
                        coin3.setCoinInBox(false);
                        coin4.setCoinInBox(false);
                        coin5.setCoinInBox(false);
                        fuel1.setFuelInBox(false);
                        fuel2.setFuelInBox(false);
                        fuel3.setFuelInBox(false);

                        // Hidden right away because removeSelf only posts the recycle, which runs
                        // later on the update thread.
                        Box.this.setVisible(false);
                        GameManager.getInstance().setBox(GameManager.getInstance().getBox() + 1);

                        removeSelf();


                    }
                });
    }
}
