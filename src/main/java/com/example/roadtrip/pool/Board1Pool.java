/*
 * Keeps Board1 sprites in an AndEngine GenericPool so boards are reused instead of rebuilt. When
 * no free item exists, onAllocatePoolItem builds one, and every item shares the same texture
 * region, buffer manager, activity and physics world. obtainPoolItem shows the item, resumes its
 * updates and forces its body static. Recycling hides the item, stops its updates and clears its
 * user data.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Board1;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class Board1Pool extends GenericPool<Board1>{
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private PhysicsWorld mPhysicsWorld;

    public Board1Pool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.mPhysicsWorld = mPhysicsWorld;
    }


    @Override
    protected Board1 onAllocatePoolItem() {
        return new Board1(0, 0, textureManager.board1, textureManager.vbo, mainActivity, this, mPhysicsWorld);
    }

    @Override
    public synchronized Board1 obtainPoolItem() {
        Board1 board1 = super.obtainPoolItem();

        board1.setVisible(true);
        board1.setIgnoreUpdate(false);
        // This runs on every obtain, so a body whose type changed during its last use starts
        // static again.
        board1.getBodyAttached().setType(BodyDef.BodyType.StaticBody);

        return board1;
    }

    @Override
    protected void onHandleRecycleItem(final Board1 board1) {
        super.onHandleRecycleItem(board1);
        board1.setVisible(false);
        board1.setIgnoreUpdate(true);
        // Clearing user data here means a reused board carries nothing over from the object it
        // last stood for.
        board1.setUserData(null);
    }
}
