/*
 * Pools Terrain10 pieces, each holding its own terrain body, and keeps that body inactive whenever
 * the piece is pooled or just obtained. A new piece is built only when the pool is empty, from the
 * shared region, buffer manager, physics world, terrain manager, activity and scene. Obtaining
 * shows the piece and resumes updates but leaves the body inactive. Recycling hides the piece,
 * moves its body to (-32, 0) with zero angle and deactivates it. Activating the body is left to
 * the code that obtains the piece.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain10;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain10Pool extends GenericPool<Terrain10> {

    private ITextureRegion terrain10Region;
    private VertexBufferObjectManager mVertexBufferObjectManager;
    private PhysicsWorld mPhysicsWorld;
    private TerrainManager mBodyManager;
    private MainActivity mainActivity;
    private GameScene gameScene;


    public Terrain10Pool(final ITextureRegion pTerrain10Region, final VertexBufferObjectManager pVertexBufferObjectManager, final PhysicsWorld mPhysicsWorld, final TerrainManager mBodyManager, MainActivity mainActivity, GameScene gameScene) {
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.terrain10Region = pTerrain10Region;
        this.mPhysicsWorld = mPhysicsWorld;
        this.mVertexBufferObjectManager = pVertexBufferObjectManager;
        this.mBodyManager = mBodyManager;

    }

    @Override
    protected Terrain10 onAllocatePoolItem() {
        // Every new piece starts at (-1024, 0), whether it is the first allocation or a later one.
        return new Terrain10(-1024, 0,  terrain10Region, mVertexBufferObjectManager, mPhysicsWorld, mBodyManager, mainActivity, this, gameScene);
    }

    @Override
    public synchronized Terrain10 obtainPoolItem() {
        Terrain10 terrain10 = super.obtainPoolItem();
        terrain10.setVisible(true);
        terrain10.setIgnoreUpdate(false);
        // An inactive Box2D body is skipped by the physics step and collisions, so a freshly
        // obtained piece cannot be hit until something calls setActive(true).
        terrain10.getTerrainBody().setActive(false);


        return terrain10;
    }

    @Override
    protected void onHandleRecycleItem(final Terrain10 terrain10) {
        super.onHandleRecycleItem(terrain10);
        terrain10.setVisible(false);
        terrain10.setIgnoreUpdate(true);

        // park the body off-screen until the item is reused
        final Vector2 initialPosition = Vector2Pool.obtain(-32, 0);
        // The position is in physics-world units, not scene pixels, and angle 0 clears any
        // rotation from the last use.
        terrain10.getTerrainBody().setTransform(initialPosition, 0);
        // setTransform reads only the vector's x and y, so the temporary vector can go straight
        // back to Vector2Pool.
        Vector2Pool.recycle(initialPosition);


        // The body is moved first and then deactivated, so it stays out of the simulation for as
        // long as the piece is pooled.
        terrain10.getTerrainBody().setActive(false);

    }

}
