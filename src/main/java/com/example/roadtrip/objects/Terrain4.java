package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain4Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Terrain implementation with the pool object concept.
 * This file implements the terrain type4 mesh and the terrain is positioned in run time.
 */
public class Terrain4 extends Sprite {

    private Terrain4Pool mTerrain4Pool;
    private Body terrainBody;
    private GameScene gameScene;
    private MainActivity mainActivity;

    private float totalElapsedTime = 0;

    public Terrain4(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain4Pool mTerrain4Pool, GameScene gameScene) {
        // The region is deep-copied per instance, so pooled terrains never share one region
        // object.
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.mTerrain4Pool = mTerrain4Pool;

        setPhysicsData(mPhysicsWorld, mBodyManager);

        // The terrain is created dormant: hidden and not updated until its pool releases it into
        // the scene.
        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // Once per second, the terrain is recycled if it has gone out of the scene
        totalElapsedTime += pSecondsElapsed;
        // The timer is reset only inside this branch, so while the game is over it goes on
        // accumulating.
        if (totalElapsedTime > 1f && !Utility.gameOver) {
            // Worked case: x = 200, width = 600 and camera centre 1400 give 800 - 1400 = -600,
            // which is below -524, so the terrain goes back to the pool.
            if (this.getX() + this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {
                mTerrain4Pool.recyclePoolItem(this);
                // Each recycled piece is followed straight away by a new allocation, which keeps
                // the run of terrain continuous.
                gameScene.allocateTerrain();
            }
            totalElapsedTime = 0;
        }


        // When the terrain is inside the camera view, its body is made active
        // Once the terrain has passed the left edge of the camera, its body is deactivated
        // allocate the patterns on this terrain element randomly
        if (this.getX() + this.getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f && this.getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // The isActive guard makes addRandomPatterns fire once per entry into view.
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

        // The pooled vector must not be touched after recycle, because the pool may hand it out
        // again.
        Vector2 pos = Vector2Pool.obtain(this.getX(), 0);

        // build the body from the xml shape of this component
        terrainBody = mBodyManager.createBody(pos, "TERRAIN_4", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        Vector2Pool.recycle(pos);
        // The shared "terrain" tag on body and sprite lets collision code tell ground apart from
        // other objects.
        terrainBody.setUserData("terrain");

        this.setUserData("terrain");
        // Until the sprite enters the camera view, the body takes no part in the simulation.
        terrainBody.setActive(false);
    }

    public Body getTerrainBody() {
        return terrainBody;
    }
}
