/*
 * Reuses Stand1 sprites through GenericPool, allocating one only when the pool is empty. Every
 * item shares the stand1 region, buffer manager, activity and physics world. obtainPoolItem shows
 * the item, restarts its updates and resets its attached body to static. onHandleRecycleItem hides
 * it, stops updates and clears user data so nothing from its last use remains.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Stand1;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class Stand1Pool extends GenericPool<Stand1> {
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private PhysicsWorld mPhysicsWorld;

    public Stand1Pool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.mPhysicsWorld = mPhysicsWorld;


    }


    @Override
    protected Stand1 onAllocatePoolItem() {
        return new Stand1(0, 0,  textureManager.stand1, textureManager.vbo, mainActivity, this, mPhysicsWorld);
    }

    @Override
    public synchronized Stand1 obtainPoolItem() {
        Stand1 stand1 = super.obtainPoolItem();

        stand1.setVisible(true);
        stand1.setIgnoreUpdate(false);
        // Applied on every obtain, so any body type set during the previous use is replaced by
        // static.
        stand1.getBodyAttached().setType(BodyDef.BodyType.StaticBody);

        return stand1;
    }

    @Override
    protected void onHandleRecycleItem(final Stand1 stand1) {
        super.onHandleRecycleItem(stand1);
        stand1.setVisible(false);
        stand1.setIgnoreUpdate(true);
        // Nulling user data prevents a reused stand from keeping the tag or object it was last
        // given.
        stand1.setUserData(null);
    }
}
