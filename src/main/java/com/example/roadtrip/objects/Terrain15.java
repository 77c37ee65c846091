/*
 * Ties one pooled "TERRAIN_15" segment to the camera. The constructor builds an inactive body and
 * hides the sprite with updates ignored. Once updates are enabled, onManagedUpdate switches the
 * body on as the segment enters the view and off once it has fully passed to the left. Roughly
 * once a second it also returns a far-behind segment to Terrain15Pool and asks the scene for
 * another.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain15Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Terrain15 extends Sprite {
	private Terrain15Pool mTerrain15Pool;
	private float totalElapsedTime = 0;
	private MainActivity mainActivity;
	private Body terrainBody;
	private GameScene gameScene;

	public Terrain15(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, 
			PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager, MainActivity mainActivity, Terrain15Pool mTerrain15Pool, GameScene gameScene) {
		super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
		this.gameScene = gameScene;
		this.mainActivity = mainActivity;
		this.mTerrain15Pool = mTerrain15Pool;
		
		setPhysicsData(mPhysicsWorld, mBodyManager);
		
		this.setVisible(false);
		// AndEngine skips onManagedUpdate while this flag is set, so the segment is inert until
		// enabled.
		this.setIgnoreUpdate(true);
	}
	
	private void setPhysicsData(PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager) {
		Vector2 position = Vector2Pool.obtain(this.getX(), 0);
		terrainBody = mBodyManager.createBody(position, "TERRAIN_15", "xml/terrain.xml", 0.0f, 
				mPhysicsWorld, Constants.TERRAIN_FIXTUREDEF);
		Vector2Pool.recycle(position);
		
		// Created inactive so the body cannot collide before the camera arrives.
		terrainBody.setActive(false);
		terrainBody.setUserData("terrain");
		this.setUserData("terrain");
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		totalElapsedTime += pSecondsElapsed;

		// This waits for more than one second of accumulated time and for game over to be clear;
		// the timer still grows meanwhile.
		if (totalElapsedTime > 1.0f && !Utility.gameOver) {
			// recycle once the terrain lies far behind the camera
			if ((this.getX() + this.getWidth()) - mainActivity.getEngine().getCamera().getCenterX() < -524.0f) {
				// Example: a right edge at 300 with the camera center at 900 gives -600, which is
				// below -524, so the segment is recycled.
				mTerrain15Pool.recyclePoolItem(this);
				gameScene.allocateTerrain();
			}
			
			totalElapsedTime = 0;
		}
		
		boolean cameraIntersectsTerrain = (this.getX() + this.getWidth()) > (mainActivity.getEngine().getCamera()
				.getCenterX() - 0.5f * mainActivity.getEngine().getCamera().getWidth())
				&& this.getX() < (mainActivity.getEngine().getCamera().getCenterX() + 0.5f * mainActivity.getEngine().getCamera()
						.getWidth());

		if (cameraIntersectsTerrain) {
			if (!terrainBody.isActive()) {
				terrainBody.setActive(true);
				// This is called only when the body switches from inactive to active, so it runs
				// once per entry into view.
				gameScene.getObjectManager().addRandomPatterns(this.getX());
			}
		} else {
			if ((this.getX() + this.getWidth()) < (mainActivity.getEngine().getCamera()
					.getCenterX() - 0.5f * mainActivity.getEngine().getCamera().getWidth())) {
				// A segment not yet reached keeps its state; only one wholly left of the view is
				// switched off.
				terrainBody.setActive(false);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public Body getTerrainBody() {
		return terrainBody;
	}
}
