package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain8Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A pooled terrain piece whose body is switched on in view and off once it is fully past the left
 * edge.
 */
public class Terrain8 extends Sprite {

    private Terrain8Pool mTerrain8Pool;
    private Body terrainBody;
    private GameScene gameScene;
    private MainActivity mainActivity;

    /*
     *used to measure the time for every second
     */
    private float totalElapsedTime = 0;

    public Terrain8(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain8Pool mTerrain8Pool, GameScene gameScene) {
        // The per-instance deep copy keeps region changes local to this terrain.
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.mTerrain8Pool = mTerrain8Pool;

        setPhysicsData(mPhysicsWorld, mBodyManager);

        // The terrain waits hidden and without updates until its pool puts it into use.
        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // This counter decides when the roughly once-per-second recycle check runs.
        totalElapsedTime += pSecondsElapsed;

        //Once per second, the terrain is recycled if it has gone out of the scene
        if (totalElapsedTime > 1f && !Utility.gameOver) {
            // Example: x = 100, width = 700 and centre 1400 give 800 - 1400 = -600, which is below
            // -524, so the terrain is recycled.
            if (this.getX() + this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {
                mTerrain8Pool.recyclePoolItem(this);
                // The allocation call replaces the recycled terrain so the ground continues.
                gameScene.allocateTerrain();
            }
            // The reset happens only after a check, and never while the game is over.
            totalElapsedTime = 0;
        }

        //When the terrain is inside the camera view, its body is made active
        // Once the terrain has passed the left edge of the camera, its body is deactivated
        //allocate the patterns on this terrain element randomly
        if (this.getX() + this.getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f && this.getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // Patterns are placed on the transition to active, so only once per pass through the
            // view.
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
        // The body is created at the sprite's x and y = 0. The pooled vector is released right
        // after.
        Vector2 pos = Vector2Pool.obtain(this.getX(), 0);

        //build the body from the xml shape of this component
        terrainBody = mBodyManager.createBody(pos, "TERRAIN_8", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        Vector2Pool.recycle(pos);
        terrainBody.setUserData("terrain");
        this.setUserData("terrain");

        // The body starts inactive and only collides once the sprite is found inside the camera
        // view.
        terrainBody.setActive(false);
    }

    public Body getTerrainBody() {
        return terrainBody;
    }
}
