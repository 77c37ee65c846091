/*
 * Recycles ElectricPole sprites through GenericPool, allocating a new one only when the pool is
 * empty. Every pole shares one texture region, buffer manager and activity. Obtaining a pole makes
 * it visible and updating, and recycling hides it and stops its updates. No physics body or user
 * data is handled for these items.
 */
package com.example.roadtrip.pool;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.ElectricPole;

import org.andengine.util.adt.pool.GenericPool;

public class ElectricPolePool extends GenericPool<ElectricPole> {
    private TextureManager textureManager;
    private MainActivity mainActivity;

    public ElectricPolePool(TextureManager textureManager, MainActivity mainActivity) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
    }


    @Override
    protected ElectricPole onAllocatePoolItem() {
        // Poles start at (0, 0), and no position is set by the pool on obtain, so whoever obtains
        // one places it.
        return new ElectricPole(0, 0, textureManager.electric, textureManager.vbo, mainActivity, this);
    }

    @Override
    public synchronized ElectricPole obtainPoolItem() {
        ElectricPole electricPole = super.obtainPoolItem();

        electricPole.setVisible(true);
        electricPole.setIgnoreUpdate(false);

        return electricPole;
    }

    @Override
    protected void onHandleRecycleItem(final ElectricPole electricPole) {
        super.onHandleRecycleItem(electricPole);
        electricPole.setVisible(false);
        // Hidden and frozen, a pooled pole costs no drawing or update work until it is obtained
        // again.
        electricPole.setIgnoreUpdate(true);
    }
}
