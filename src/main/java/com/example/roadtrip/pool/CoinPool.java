/*
 * Pools Coin sprites for the game scene, building one only when no recycled coin is available.
 * Each coin shares the coin region, buffer manager, activity and scene. On obtain, a coin is made
 * visible, its updates resume and its in-box flag is cleared. On recycle, it is only hidden and
 * frozen.
 */
package com.example.roadtrip.pool;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Coin;
import com.example.roadtrip.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of coin; obtained coin are shown and updated again, recycled ones are hidden and skipped
 * by updates.
 */
public class CoinPool extends GenericPool<Coin>{


    private TextureManager textureManager;
    private MainActivity mainActivity;
    private GameScene gameScene;


    public CoinPool(TextureManager textureManager, MainActivity mainActivity, GameScene gameScene) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.gameScene = gameScene;

    }


    @Override
    protected Coin onAllocatePoolItem() {
        return new Coin(0, 0, textureManager.coin, textureManager.vbo, mainActivity, this, gameScene);
    }

    @Override
    public synchronized Coin obtainPoolItem() {
        Coin coin = super.obtainPoolItem();

        coin.setVisible(true);
        coin.setIgnoreUpdate(false);
        // Obtained coins always start as not in a box, whatever they were when recycled.
        coin.setCoinInBox(false);


        return coin;
    }

    @Override
    protected void onHandleRecycleItem(final Coin coin) {
        super.onHandleRecycleItem(coin);
        coin.setVisible(false);
        coin.setIgnoreUpdate(true);
    }
}
