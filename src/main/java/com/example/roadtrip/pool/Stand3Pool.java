/*
 * Pools Stand3 sprites through GenericPool, building a new item only when none is waiting. Each
 * shares the stand3 region, buffer manager, activity and physics world. Obtaining makes the item
 * visible and updating and sets its body to static. Recycling hides the item, stops its updates
 * and nulls its user data before it sits in the pool for the next obtain.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Stand3;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class Stand3Pool extends GenericPool<Stand3> {
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private PhysicsWorld mPhysicsWorld;

    public Stand3Pool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.mPhysicsWorld = mPhysicsWorld;


    }


    @Override
    protected Stand3 onAllocatePoolItem() {
        return new Stand3(0, 0,  textureManager.stand3, textureManager.vbo, mainActivity, this, mPhysicsWorld);
    }

    @Override
    public synchronized Stand3 obtainPoolItem() {
        Stand3 stand3 = super.obtainPoolItem();

        stand3.setVisible(true);
        stand3.setIgnoreUpdate(false);
        // Applied on each obtain, so a body whose type changed during its last use returns as
        // static.
        stand3.getBodyAttached().setType(BodyDef.BodyType.StaticBody);

        return stand3;
    }

    @Override
    protected void onHandleRecycleItem(final Stand3 stand3) {
        super.onHandleRecycleItem(stand3);
        stand3.setVisible(false);
        stand3.setIgnoreUpdate(true);
        // Cleared here so no data from the stand's last placement survives into its next one.
        stand3.setUserData(null);
    }
}
