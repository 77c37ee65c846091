package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain5Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Terrain implementation with the pool object concept.
 * This file implements the terrain type5 mesh and the terrain is positioned in run time.
 */
public class Terrain5 extends Sprite {

    private Terrain5Pool mTerrain5Pool;
    private Body terrainBody;
    private GameScene gameScene;
    private MainActivity mainActivity;

    private float totalElapsedTime = 0;

    public Terrain5(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain5Pool mTerrain5Pool, GameScene gameScene) {
        // Each instance deep-copies the texture region, so its region can change without altering
        // other instances.
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.mTerrain5Pool = mTerrain5Pool;

        setPhysicsData(mPhysicsWorld, mBodyManager);

        // The terrain stays invisible and does not update until the pool puts it into play.
        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        //Once per second, the terrain is recycled if it has gone out of the scene
        totalElapsedTime += pSecondsElapsed;
        // The recycle check runs roughly once a second instead of every frame. While the game is
        // over, the timer keeps accumulating without a reset.
        if (totalElapsedTime > 1f && !Utility.gameOver) {
            // Example: x = 500, width = 300 and centre 1400 give 800 - 1400 = -600, which is below
            // -524, so the terrain is recycled.
            if (this.getX() + this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {
                mTerrain5Pool.recyclePoolItem(this);
                // Recycle and reallocate run as a pair, so one terrain leaves and one is
                // requested.
                gameScene.allocateTerrain();
            }
            totalElapsedTime = 0;
        }

        //When the terrain is inside the camera view, its body is made active
        // Once the terrain has passed the left edge of the camera, its body is deactivated
        //allocate the patterns on this terrain element randomly
        if (this.getX() + this.getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f && this.getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // The guard ensures patterns are added only on the frame the body switches to active.
            if (!terrainBody.isActive()) {
                terrainBody.setActive(true);
                gameScene.getObjectManager().addRandomPatterns(this.getX());
            }
        } else if (this.getX() + this.getWidth() < mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f) {
            terrainBody.setActive(false);
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void setPhysicsData(PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager) {
        // The body is positioned at the sprite's x and y = 0. The vector goes back to Vector2Pool
        // after body creation.
        Vector2 pos = Vector2Pool.obtain(this.getX(), 0);

        //build the body from the xml shape of this component
        terrainBody = mBodyManager.createBody(pos, "TERRAIN_5", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        Vector2Pool.recycle(pos);

        // The body begins inactive, so it has no collisions until the sprite comes into the camera
        // view.
        terrainBody.setActive(false);
        terrainBody.setUserData("terrain");
        // Contact handling can recognise both body and sprite through the "terrain" tag.
        this.setUserData("terrain");
    }

    public Body getTerrainBody() {
        return terrainBody;
    }
}
