/*
 * Reuses Board3 sprites via GenericPool rather than allocating one per placement.
 * onAllocatePoolItem makes a new item only when the pool is empty, and all of them share the
 * board3 region, buffer manager, activity and physics world. obtainPoolItem makes an item visible,
 * updating and static-bodied. onHandleRecycleItem hides it, skips its updates and nulls its user
 * data before it waits for the next obtain.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Board3;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class Board3Pool extends GenericPool<Board3> {
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private PhysicsWorld mPhysicsWorld;

    public Board3Pool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.mPhysicsWorld = mPhysicsWorld;


    }


    @Override
    protected Board3 onAllocatePoolItem() {
        return new Board3(0, 0,  textureManager.board3, textureManager.vbo, mainActivity, this, mPhysicsWorld);
    }

    @Override
    public synchronized Board3 obtainPoolItem() {
        Board3 board3 = super.obtainPoolItem();

        board3.setVisible(true);
        board3.setIgnoreUpdate(false);
        // Forced on every obtain, so whatever body type the item had while last in use does not
        // carry over.
        board3.getBodyAttached().setType(BodyDef.BodyType.StaticBody);

        return board3;
    }

    @Override
    protected void onHandleRecycleItem(final Board3 board3) {
        super.onHandleRecycleItem(board3);
        board3.setVisible(false);
        board3.setIgnoreUpdate(true);
        // Dropping the user data stops a recycled board from keeping a link to what it was last
        // attached to.
        board3.setUserData(null);
    }
}
