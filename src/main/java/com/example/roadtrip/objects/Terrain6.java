/*
 * Runs one pooled terrain piece of shape "TERRAIN_6": a sprite paired with a Box2D body built from
 * "xml/terrain.xml". The piece starts hidden, skipped by updates, and with an inactive body. Each
 * frame it wakes its body and asks the scene's object manager for random patterns when it enters
 * the camera's horizontal span, and puts the body to sleep once it is past the left edge. About
 * once a second it checks whether it is far enough left to go back to Terrain6Pool, and then asks
 * GameScene for a new terrain piece.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain6Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Terrain6 extends Sprite {

    private Terrain6Pool mTerrain6Pool;
    private Body terrainBody;
    private GameScene gameScene;
    private MainActivity mainActivity;

    private float totalElapsedTime = 0;

    public Terrain6(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain6Pool mTerrain6Pool, GameScene gameScene) {
        // The texture region is deep-copied, so each instance gets its own region rather than
        // sharing the one passed in.
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.gameScene = gameScene;
        this.mainActivity = mainActivity;
        this.mTerrain6Pool = mTerrain6Pool;

        setPhysicsData(mPhysicsWorld, mBodyManager);

        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        //Once per second, the terrain is recycled if it has gone out of the scene
        totalElapsedTime += pSecondsElapsed;
        // The timer resets only while the game is not over, so during game over it keeps growing
        // and the check runs on the first frame after the flag clears.
        if (totalElapsedTime > 1f && !Utility.gameOver) {
            // Example: X 0, width 400, camera centerX 1000 gives 400 - 1000 = -600, which is below
            // -524, so the piece is recycled.
            if (this.getX() + this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {
                mTerrain6Pool.recyclePoolItem(this);
                // The scene is asked for another terrain piece only after this one has gone back
                // to its pool.
                gameScene.allocateTerrain();
            }
            totalElapsedTime = 0;
        }


        //When the terrain is inside the camera view, its body is made active
        // Once the terrain has passed the left edge of the camera, its body is deactivated
        //allocate the patterns on this terrain element randomly
        if (this.getX() + this.getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f && this.getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // Acting only when the body is inactive means patterns are added once each time the
            // piece enters view, not every frame.
            if (!terrainBody.isActive()) {
                terrainBody.setActive(true);
                gameScene.getObjectManager().addRandomPatterns(this.getX());
            }
        } else if (this.getX() + this.getWidth() < mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * .5f) {
            // A piece lying fully to the right of the view matches neither branch, so its body
            // stays as it is.
            terrainBody.setActive(false);
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void setPhysicsData(PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager) {

        Vector2 pos = Vector2Pool.obtain(this.getX(), 0);

        //build the body from the xml shape of this component
        terrainBody = mBodyManager.createBody(pos, "TERRAIN_6", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        // pos goes back to the shared vector pool here, so it must not be used after this line.
        Vector2Pool.recycle(pos);

        // The body starts inactive and only becomes active in onManagedUpdate once the camera
        // reaches it.
        terrainBody.setActive(false);
        terrainBody.setUserData("terrain");
        this.setUserData("terrain");
    }

    public Body getTerrainBody() {
        return terrainBody;
    }
}
