/*
 * Pools animated Box sprites and passes the shared coin and fuel pools, texture, activity and game
 * scene to every box it creates. A new box is allocated only when the pool has nothing free. An
 * obtained box becomes visible, resumes updates and is stopped on its first frame. A recycled box
 * is hidden and skipped by updates. Unlike the board pools, no physics body is touched here.
 */
package com.example.roadtrip.pool;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Box;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class BoxPool extends GenericPool<Box> {
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private GameScene gameScene;

    private CoinPool coinPool;
    private FuelPool fuelPool;


    public BoxPool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld,
                   CoinPool coinPool, FuelPool fuelPool, GameScene gameScene) {

        this.gameScene = gameScene;
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.coinPool = coinPool;
        this.fuelPool = fuelPool;

    }


    @Override
    protected Box onAllocatePoolItem() {
        // Each box gets references to the coin and fuel pools, so several boxes share the same two
        // pools.
        return new Box(0, 0, textureManager.box, textureManager.vbo, mainActivity, this, coinPool, fuelPool, gameScene);
    }

    @Override
    public synchronized Box obtainPoolItem() {
        Box box = super.obtainPoolItem();

        box.setVisible(true);
        box.setIgnoreUpdate(false);
        // Stops any running animation and shows tile 0, so a reused box never starts partway
        // through its last animation.
        box.stopAnimation(0);

        return box;
    }

    @Override
    protected void onHandleRecycleItem(final Box box) {
        super.onHandleRecycleItem(box);
        box.setVisible(false);
        box.setIgnoreUpdate(true);

    }
}
