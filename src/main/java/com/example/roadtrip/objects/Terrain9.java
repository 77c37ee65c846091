/*
 * A sprite for one terrain block, backed by a Box2D body built from the "TERRAIN_9" entry of
 * xml/terrain.xml. It starts hidden, with updates ignored and its body inactive. Each update it
 * does two things. First, at most about once per second, it returns itself to its pool and asks
 * the scene for a new block once it has scrolled far enough behind the camera. Second, it switches
 * its body on while the block overlaps the camera's horizontal span and off once it is wholly left
 * of it. The shared Utility.gameOver flag stops recycling.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.common.Constants;
import com.example.roadtrip.common.Utility;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.pool.Terrain9Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Terrain9 extends Sprite {

	private GameScene gameScene;
	private Body terrainBody;
	private MainActivity mainActivity;
	/**
	 * Seconds gathered between recycle checks; it is reset only when a check runs.
	 */
	private float totalElapsedTime = 0;
	private Terrain9Pool mTerrain9Pool;

	public Terrain9(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			PhysicsWorld mPhysicsWorld, TerrainManager mBodyManager,
			MainActivity mainActivity, Terrain9Pool mTerrain9Pool, GameScene gameScene) {
		// deepCopy gives each block its own region object rather than sharing the caller's.
		super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
		this.gameScene=gameScene;
		this.mainActivity = mainActivity;
		this.mTerrain9Pool = mTerrain9Pool;

		setPhysicsData(mPhysicsWorld, mBodyManager);
		this.setVisible(false);
		setIgnoreUpdate(true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		//if the terrain is crossed the cam width then removed this to right end of the world
		totalElapsedTime += pSecondsElapsed;
		// The check runs only once the counter passes 1 second. While gameOver is set the counter
		// keeps growing and is not reset.
		if ( totalElapsedTime >1 && !Utility.gameOver) {
			// Recycles when the right edge is more than 524 px left of the camera centre. Example:
			// x=0, width=200, centre 800 gives 200-800=-600, which is below -524, so the block is
			// recycled.
			if (getX()+getWidth() -
					mainActivity.getEngine().getCamera().getCenterX() < -524) {
				mTerrain9Pool.recyclePoolItem(this);
				gameScene.allocateTerrain();
			}
			totalElapsedTime = 0;
		}

		// setActive body only which are in/near to the cam bounds
		if (getX()+getWidth() > mainActivity.getEngine().getCamera().getCenterX()
				-mainActivity.getEngine().getCamera().getWidth()*0.5f &&
				getX() <mainActivity.getEngine().getCamera().getCenterX()
						+mainActivity.getEngine().getCamera().getWidth()*0.5f){
			// Patterns are added only on the inactive-to-active switch, so a block gets them once
			// per activation, not every frame.
			if(!terrainBody.isActive()){
				terrainBody.setActive(true);
				//add random patterns on this block
				gameScene.getObjectManager().addRandomPatterns(getX());
			}
		}else if(getX()+getWidth() <mainActivity.getEngine().getCamera().getCenterX()
				-mainActivity.getEngine().getCamera().getWidth()*0.5f){
				// Only blocks wholly left of the camera are switched off; blocks still to the
				// right keep whatever state they had.
				terrainBody.setActive(false);
		}


		super.onManagedUpdate(pSecondsElapsed);

	}

	private void setPhysicsData(PhysicsWorld mPhysicsWorld,
			TerrainManager mBodyManager) {
		Vector2 position = Vector2Pool.obtain(getX(), 0);
		terrainBody = mBodyManager.createBody(position, "TERRAIN_9",
				"xml/terrain.xml", 0, mPhysicsWorld,
				Constants.TERRAIN_FIXTUREDEF);
		Vector2Pool.recycle(position);
		terrainBody.setActive(false);
		// PhysicsListner matches on the "terrain" user data for chassis and wheel contacts.
		terrainBody.setUserData("terrain");
		this.setUserData("terrain");

	}

	public Body getTerrainBody() {
		return terrainBody;
	}

}
