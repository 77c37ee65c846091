/*
 * A pooled terrain segment: an invisible sprite whose physics body TerrainManager builds from the
 * "TERRAIN_1" entry of xml/terrain.xml. The body starts inactive. It is switched on as the segment
 * enters the camera's visible span, which also asks the object manager to place random patterns at
 * the segment's x. It is switched off once the segment lies wholly left of the view. About once a
 * second, unless the game is over, a segment far behind the camera goes back to its pool and the
 * scene allocates more terrain. Updates are ignored from construction, so this logic runs only
 * after they are re-enabled.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain1Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Invisible terrain segment backed by a static physics body
 *
 */
public class Terrain1 extends Sprite {
    /**
     * Seconds since the last recycle check; reset once it passes 1 while the game is running.
     */
    private float totalElapsedTime = 0;

    /**
     * reference to a terrain body in the world of physics
     */
    private Body terrainBody;

	private GameScene gameScene;
	private MainActivity mainActivity;

	private Terrain1Pool mTerrain1Pool;

    // ===========================================================
    // Constructors
    // ===========================================================

    public Terrain1(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, 
    		PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain1Pool mTerrain1Pool, GameScene gameScene) {
        // deepCopy gives each segment its own texture region instead of sharing the one passed in.
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);

		this.gameScene = gameScene;
		this.mainActivity = mainActivity;
		this.mTerrain1Pool = mTerrain1Pool;
        setPhysicsData(mPhysicsWorld, mBodyManager);
        setVisible(false);
        // With updates ignored, onManagedUpdate does not run until setIgnoreUpdate(false) is
        // called on this sprite.
        this.setIgnoreUpdate(true);
        
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public Body getTerrainBody() {
        return terrainBody;
    }


    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
    	totalElapsedTime += pSecondsElapsed;
		// Skipped after game over, so segments stay in place at the end. Example: camera centre
		// 2000, x 1300, width 150 gives 1450 − 2000 = −550, which is below −524, so the segment is
		// recycled and a replacement allocated.
		if(totalElapsedTime > 1 && !Utility.gameOver) {
			if(this.getX()+ this.getWidth() - mainActivity.getEngine().getCamera().getCenterX() < -524) {

				mTerrain1Pool.recyclePoolItem(this);
				gameScene.allocateTerrain();
			}
			totalElapsedTime = 0;
		}
		
		// Activate the terrain within the current screen
		if (getX() + getWidth() > mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * 0.5f &&
				getX() < mainActivity.getEngine().getCamera().getCenterX() + mainActivity.getEngine().getCamera().getWidth() * 0.5f) {
			// Patterns are added only on the inactive-to-active transition, so each activation
			// places them once rather than every frame.
			if(!terrainBody.isActive()) {
				terrainBody.setActive(true);
				gameScene.getObjectManager().addRandomPatterns(getX());
			}
		}
		else if(getX() + getWidth() < mainActivity.getEngine().getCamera().getCenterX() - mainActivity.getEngine().getCamera().getWidth() * 0.5f) {
			
			// Deactivated only once its right edge is left of the view; a segment wholly to the
			// right keeps whatever state it had.
			terrainBody.setActive(false);
		}
    	
    	super.onManagedUpdate(pSecondsElapsed);
	}
    
    private void setPhysicsData(PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager) {
    	// The body is placed at the sprite's x with y 0; the pooled vector is returned to
    	// Vector2Pool right after createBody.
    	Vector2 position = Vector2Pool.obtain(getX(), 0f);
        terrainBody = mBodyManager.createBody(position, "TERRAIN_1", "xml/terrain.xml", 0, mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
        Vector2Pool.recycle(position);
        terrainBody.setUserData("terrain");
        this.setUserData("terrain");
        // Starts inactive until onManagedUpdate sees the segment on screen.
        terrainBody.setActive(false);
    }
}
