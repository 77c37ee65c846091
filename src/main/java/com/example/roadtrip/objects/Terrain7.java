/*
 * Runs one pooled terrain piece of shape "TERRAIN_7". It pairs a hidden sprite with an inactive
 * Box2D body and switches that body on or off as the piece enters or leaves the camera's width. It
 * returns the piece to Terrain7Pool and asks GameScene for a new one once the piece lies well left
 * of the camera.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain7Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Terrain7 extends Sprite {

    private Terrain7Pool mTerrain7Pool;
    private Body terrainBody;
    private GameScene gameScene;
    private MainActivity mainActivity;

    private float totalElapsedTime = 0;

    public Terrain7(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain7Pool mTerrain7Pool, GameScene gameScene) {
        // Each instance uses its own deep copy of the texture region.
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.mTerrain7Pool = mTerrain7Pool;

        setPhysicsData(mPhysicsWorld, mBodyManager);

        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        //Once per second, the terrain is recycled if it has gone out of the scene
        totalElapsedTime += pSecondsElapsed;
        // Example: frames of 0.4 s give 0.4, 0.8, 1.2, so the recycle test runs on the third frame
        // and the sum drops back to 0.
        if (totalElapsedTime > 1f && !Utility.gameOver) {
            if (this.getX() + this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {
                mTerrain7Pool.recyclePoolItem(this);
                gameScene.allocateTerrain();
            }
            totalElapsedTime = 0;
        }

        //When the terrain is inside the camera view, its body is made active
        // Once the terrain has passed the left edge of the camera, its body is deactivated
        //allocate the patterns on this terrain element randomly
        if (this.getX() + this.getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f && this.getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // Example: camera centerX 800 and width 800 give a view from 400 to 1200, so X 1000
            // with width 500 (right edge 1500) is in view and its body is woken once.
            if (!terrainBody.isActive()) {
                terrainBody.setActive(true);
                gameScene.getObjectManager().addRandomPatterns(this.getX());
            }
        } else if (this.getX() + this.getWidth() < mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // The body is put to sleep as soon as the right edge is past the view's left edge,
            // which happens before the recycle threshold is reached.
            terrainBody.setActive(false);
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void setPhysicsData(PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager) {
        // The body is placed at this sprite's X with Y 0.
        Vector2 pos = Vector2Pool.obtain(this.getX(), 0);

        //build the body from the xml shape of this component
        terrainBody = mBodyManager.createBody(pos, "TERRAIN_7", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        Vector2Pool.recycle(pos);
        terrainBody.setActive(false);
        terrainBody.setUserData("terrain");
        // Both the body and the sprite carry the "terrain" tag, which other code can read from
        // either object.
        this.setUserData("terrain");
    }

    public Body getTerrainBody() {
        return terrainBody;
    }
}
