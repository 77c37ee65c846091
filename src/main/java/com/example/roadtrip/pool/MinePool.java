/*
 * Pools Mine sprites whose attached physics body is switched on and off with their visibility. A
 * new mine gets the shared texture region, buffer manager, activity, scene, texture manager and
 * physics world only when the pool has none free. Obtaining shows the mine, resumes updates and
 * activates its body. Recycling hides it, freezes it and deactivates the body, so a pooled mine is
 * neither drawn nor simulated.
 */
package com.example.roadtrip.pool;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Mine;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class MinePool extends GenericPool<Mine> {
    private TextureManager textureManager;
    private MainActivity mainActivity;
    private GameScene gameScene;
    private PhysicsWorld mPhysicsWorld;


    public MinePool(TextureManager textureManager, MainActivity mainActivity, GameScene gameScene, PhysicsWorld mPhysicsWorld) {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
        this.gameScene = gameScene;
        this.mPhysicsWorld = mPhysicsWorld;
    }


    @Override
    protected Mine onAllocatePoolItem() {
        // The mine receives the whole texture manager as well as its own region, unlike the other
        // pools, which pass only a region.
        return new Mine(0, 0, textureManager.mine, textureManager.vbo, mainActivity, this, gameScene, textureManager, mPhysicsWorld);
    }

    @Override
    public synchronized Mine obtainPoolItem() {
        Mine mine = super.obtainPoolItem();


        mine.setVisible(true);
        mine.setIgnoreUpdate(false);
        // An active Box2D body takes part in the physics step and collisions again, matching the
        // now visible sprite.
        mine.getBodyAttached().setActive(true);

        return mine;
    }

    @Override
    protected void onHandleRecycleItem(final Mine mine) {
        super.onHandleRecycleItem(mine);
        mine.setVisible(false);
        mine.setIgnoreUpdate(true);

        // Without this, an invisible pooled mine would still collide in the physics world.
        mine.getBodyAttached().setActive(false);
    }
}
