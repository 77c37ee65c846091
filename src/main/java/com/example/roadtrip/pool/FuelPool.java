/*
 * Pools Fuel sprites for the game scene, allocating one only when no recycled item is free. Each
 * item shares the fuel region, buffer manager, activity and scene. An obtained fuel item is shown,
 * updating and marked not in a box. A recycled one has the same flag cleared, then is hidden and
 * frozen.
 */
package com.example.roadtrip.pool;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Fuel;
import com.example.roadtrip.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class FuelPool extends GenericPool<Fuel> {

    private TextureManager textureManager;
    private MainActivity mainActivity;
    private GameScene gameScene;


    public FuelPool(TextureManager textureManager, MainActivity mainActivity, GameScene gameScene) {

        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.gameScene = gameScene;
    }


    @Override
    protected Fuel onAllocatePoolItem() {
        return new Fuel(0, 0, textureManager.fuel, textureManager.vbo, mainActivity, this, gameScene);
    }

    @Override
    public synchronized Fuel obtainPoolItem() {
        Fuel fuel = super.obtainPoolItem();

        fuel.setVisible(true);
        fuel.setIgnoreUpdate(false);
        // Cleared again here even though recycling already clears it, which covers a newly
        // allocated item too.
        fuel.setFuelInBox(false);

        return fuel;
    }

    @Override
    protected void onHandleRecycleItem(final Fuel fuel) {
        super.onHandleRecycleItem(fuel);
        // The flag is cleared while the item is pooled, so it holds no stale in-box state.
        fuel.setFuelInBox(false);
        fuel.setVisible(false);
        fuel.setIgnoreUpdate(true);

    }
}
