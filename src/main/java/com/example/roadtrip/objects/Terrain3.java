package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain3Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Terrain implementation with the pool object concept.
 * This file implements the terrain type 3 mesh and the terrain is positioned in run time.
 */
public class Terrain3 extends Sprite {

    private Terrain3Pool mTerrain3Pool;
    private Body terrainBody;
    private GameScene gameScene;
    private MainActivity mainActivity;

    /*
     *used to measure the time for every second
	*/
    private float totalElapsedTime = 0;

    /**
     * Each sprite gets its own deep copy of the texture region, so changing one pooled terrain's
     * region does not affect the others built from the same source region.
     */
    public Terrain3(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain3Pool mTerrain3Pool, GameScene gameScene) {
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.mTerrain3Pool = mTerrain3Pool;

        setPhysicsData(mPhysicsWorld, mBodyManager);

        // A new instance stays hidden and skips updates until its pool hands it out, so it neither
        // draws nor runs the checks below while it sits in the pool.
        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        //Once per second, the terrain is recycled if it has gone out of the scene
        totalElapsedTime += pSecondsElapsed;
        // While Utility.gameOver is set, the timer keeps growing without being reset, so the first
        // frame after the game resumes runs this check at once.
        if (totalElapsedTime > 1f && !Utility.gameOver) {
            // Recycling uses the right edge against the camera centre. For example, x = 0, width =
            // 800 and centre 1400 give 800 - 1400 = -600, which is below -524, so the terrain is
            // recycled.
            if (this.getX() + this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {
                mTerrain3Pool.recyclePoolItem(this);
                // A replacement is requested right after each recycle, so the number of terrains
                // in play stays the same.
                gameScene.allocateTerrain();
            }
            totalElapsedTime = 0;
        }

        //When the terrain is inside the camera view, its body is made active
        // Once the terrain has passed the left edge of the camera, its body is deactivated
        //allocate the patterns on this terrain element randomly
        if (this.getX() + this.getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f && this.getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // Patterns are added only on the switch from inactive to active, so each pass through
            // the view adds them once rather than every frame.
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
        // The body is placed at the sprite's x with y = 0. The pooled vector is returned once
        // createBody has used it.
        Vector2 pos = Vector2Pool.obtain(this.getX(), 0);

        //build the body from the xml shape of this component
        terrainBody = mBodyManager.createBody(pos, "TERRAIN_3", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        // Both the body and the sprite carry the "terrain" tag, so either one can be identified as
        // ground.
        terrainBody.setUserData("terrain");

        this.setUserData("terrain");
        Vector2Pool.recycle(pos);

        // The body starts inactive and only collides once onManagedUpdate finds the sprite inside
        // the camera view.
        terrainBody.setActive(false);
    }

    public Body getTerrainBody() {
        return terrainBody;
    }
}
