/*
 * Pools Terrain11 pieces and keeps each piece's terrain body out of the physics simulation
 * whenever it is pooled or just obtained. onAllocatePoolItem builds a piece only when none is
 * free, from the shared region, buffer manager, physics world, terrain manager, activity and
 * scene. obtainPoolItem shows it and resumes updates with the body still inactive.
 * onHandleRecycleItem hides it, moves the body to (-32, 0) with zero angle and deactivates it.
 * Whoever obtains a piece has to activate its body.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain11;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain11Pool extends GenericPool<Terrain11> {

    private ITextureRegion terrain11Region;
    private VertexBufferObjectManager mVertexBufferObjectManager;
    private PhysicsWorld mPhysicsWorld;
    private TerrainManager mBodyManager;
    private MainActivity mainActivity;
    private GameScene gameScene;


    public Terrain11Pool(final ITextureRegion pTerrain11Region, final VertexBufferObjectManager pVertexBufferObjectManager, final PhysicsWorld mPhysicsWorld, final TerrainManager mBodyManager, MainActivity mainActivity, GameScene gameScene) {
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.terrain11Region = pTerrain11Region;
        this.mPhysicsWorld = mPhysicsWorld;
        this.mVertexBufferObjectManager = pVertexBufferObjectManager;
        this.mBodyManager = mBodyManager;

    }

    @Override
    protected Terrain11 onAllocatePoolItem() {
        // Each allocated piece is placed at (-1024, 0), whether it is the first allocation or a
        // later one.
        return new Terrain11(-1024, 0,  terrain11Region, mVertexBufferObjectManager, mPhysicsWorld, mBodyManager, mainActivity, this, gameScene);
    }

    @Override
    public synchronized Terrain11 obtainPoolItem() {
        Terrain11 terrain11 = super.obtainPoolItem();
        terrain11.setVisible(true);
        terrain11.setIgnoreUpdate(false);
        // Box2D ignores an inactive body in stepping and collision, so an obtained piece stays out
        // of the simulation until its body is activated elsewhere.
        terrain11.getTerrainBody().setActive(false);

        return terrain11;
    }

    @Override
    protected void onHandleRecycleItem(final Terrain11 terrain11) {
        super.onHandleRecycleItem(terrain11);
        terrain11.setVisible(false);
        terrain11.setIgnoreUpdate(true);

        // park the body off-screen until the item is reused
        final Vector2 initialPosition = Vector2Pool.obtain(-32, 0);
        // This value is in physics-world units, not scene pixels, and the zero angle undoes any
        // rotation left from the previous use.
        terrain11.getTerrainBody().setTransform(initialPosition, 0);
        // The body keeps only the copied coordinates, so the pooled vector is returned at once.
        Vector2Pool.recycle(initialPosition);


        // Deactivating after the move leaves the parked body outside the simulation until the
        // piece is reused and activated.
        terrain11.getTerrainBody().setActive(false);
    }

}
