/*
 * Recycles Terrain8 pieces through AndEngine's GenericPool so the game can reuse them rather than
 * create new sprites and physics bodies. A new piece is made at (-1024, 0) using the stored
 * texture, physics world and managers. An obtained piece is shown and updated, and a recycled one
 * is hidden, stops updating and has its body moved aside and deactivated.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain8;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain8Pool extends GenericPool<Terrain8> {
	private ITextureRegion terrain8Region;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private PhysicsWorld mPhysicsWorld;
	private TerrainManager mBodyManager;
	private MainActivity mainActivity;
	private GameScene gameScene;

	public Terrain8Pool(ITextureRegion terrain8Region,VertexBufferObjectManager mVertexBufferObjectManager, PhysicsWorld mPhysicsWorld,TerrainManager bodyManager, MainActivity mainActivity,GameScene gameScene) {
		this.gameScene=gameScene;
		this.mainActivity = mainActivity;
		this.terrain8Region = terrain8Region;
		this.mPhysicsWorld = mPhysicsWorld;
		this.mVertexBufferObjectManager = mVertexBufferObjectManager;
		this.mBodyManager = bodyManager;
	}

	@Override
	protected Terrain8 onAllocatePoolItem() {

		// This pool is passed into each new Terrain8, so each piece holds a reference back to it.
		return new Terrain8(-1024, 0, terrain8Region, mVertexBufferObjectManager, mPhysicsWorld,mBodyManager, mainActivity,this,gameScene);
	}


	@Override
	public synchronized Terrain8 obtainPoolItem() {

		Terrain8 terrain8 = super.obtainPoolItem();
		terrain8.setVisible(true);
		terrain8.setIgnoreUpdate(false);
		// Leaving the body inactive means the returned piece does not collide with anything until
		// other code turns its body on.
		terrain8.getTerrainBody().setActive(false);


		return terrain8;
	}	

	@Override
	protected void onHandleRecycleItem(final Terrain8 pGround) {
		super.onHandleRecycleItem(pGround);
		pGround.setVisible(false);
		pGround.setIgnoreUpdate(true);
        // A pooled Vector2 carries the parking position (-32, 0) into setTransform and is returned
        // to Vector2Pool straight after.
        Vector2 newPos = Vector2Pool.obtain(-32,0);
		pGround.getTerrainBody().setTransform(newPos, 0);
        Vector2Pool.recycle(newPos);
		pGround.getTerrainBody().setActive(false);
	}
}
