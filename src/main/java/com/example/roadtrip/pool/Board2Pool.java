/*
 * Pools Board2 sprites through GenericPool, so boards are recycled instead of created per
 * placement. A new item is built only when the pool has none free, and every item is tied to the
 * shared board2 region, buffer manager, activity and physics world. Obtaining shows the item,
 * restarts its updates and resets its body to static. Recycling hides it, freezes it and drops its
 * user data.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Board2;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class Board2Pool extends GenericPool<Board2>{
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private PhysicsWorld mPhysicsWorld;


    public Board2Pool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld) {

        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.mPhysicsWorld = mPhysicsWorld;


    }


    @Override
    protected Board2 onAllocatePoolItem() {
        return new Board2(0, 0, textureManager.board2, textureManager.vbo, mainActivity, this, mPhysicsWorld);
    }

    @Override
    public synchronized Board2 obtainPoolItem() {
        Board2 board2 = super.obtainPoolItem();

        board2.setVisible(true);
        board2.setIgnoreUpdate(false);
        // Reset each time so a body left with another type by its previous use comes back static.
        board2.getBodyAttached().setType(BodyDef.BodyType.StaticBody);

        return board2;
    }

    @Override
    protected void onHandleRecycleItem(final Board2 board2) {
        super.onHandleRecycleItem(board2);
        board2.setVisible(false);
        board2.setIgnoreUpdate(true);
        // User data is nulled so a reused board holds no reference from its previous placement.
        board2.setUserData(null);
    }
}
