/*
 * Keeps a reusable supply of Terrain6 pieces on top of AndEngine's GenericPool, so terrain can
 * come and go without building new sprites and physics bodies each time. New pieces start off to
 * the left at (-1024, 0) with the shared texture, physics world and managers. Obtaining a piece
 * turns it on, and recycling hides it, parks its body and deactivates it.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain6;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain6Pool extends GenericPool<Terrain6> {
	private ITextureRegion Terrain6Region;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private PhysicsWorld mPhysicsWorld;
	private TerrainManager mBodyManager;
	private MainActivity mainActivity;
	private GameScene gameScene;

	public Terrain6Pool(ITextureRegion Terrain6Region,VertexBufferObjectManager vbo, PhysicsWorld physicsWorld,TerrainManager BodyManager, MainActivity mainActivity,GameScene gameScene) {
		this.gameScene=gameScene;
		this.mainActivity = mainActivity;
		this.Terrain6Region = Terrain6Region;
		this.mPhysicsWorld = physicsWorld;
		this.mVertexBufferObjectManager = vbo;
		this.mBodyManager = BodyManager;
	}

	@Override
	protected Terrain6 onAllocatePoolItem() {

		// Each piece is handed this pool as well, so it holds a reference to the pool that created
		// it.
		return new Terrain6(-1024, 0, Terrain6Region, mVertexBufferObjectManager, mPhysicsWorld,mBodyManager, mainActivity,this,gameScene);

	}
	
	@Override
	public synchronized Terrain6 obtainPoolItem() {

		Terrain6 terrain6 = super.obtainPoolItem();
		terrain6.setVisible(true);
		terrain6.setIgnoreUpdate(false);
		// The body stays inactive after obtaining, so the piece takes no part in collisions until
		// other code activates it.
		terrain6.getTerrainBody().setActive(false);

		return terrain6;
	}	

	@Override
	protected void onHandleRecycleItem(final Terrain6 pGround) {
		super.onHandleRecycleItem(pGround);
		pGround.setVisible(false);
		pGround.setIgnoreUpdate(true);
        // The temporary vector is borrowed from Vector2Pool and returned right after setTransform
        // has parked the body at (-32, 0) with angle 0.
        Vector2 newPos = Vector2Pool.obtain(-32,0);
		pGround.getTerrainBody().setTransform(newPos, 0);
        Vector2Pool.recycle(newPos);
		pGround.getTerrainBody().setActive(false);
	}
}
