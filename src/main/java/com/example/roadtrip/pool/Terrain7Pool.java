/*
 * Pools Terrain7 pieces through AndEngine's GenericPool so they are reused instead of rebuilt with
 * new sprites and bodies. Fresh pieces are built at (-1024, 0) from the shared texture, physics
 * world and managers. Obtaining makes a piece visible and updating, while recycling hides it,
 * freezes its updates, moves its body aside and deactivates it.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain7;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain7Pool extends GenericPool<Terrain7> {
	private ITextureRegion Terrain7Region;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private PhysicsWorld mPhysicsWorld;
	private TerrainManager mBodyManager;
	private MainActivity mainActivity;
	private GameScene gameScene;


	public Terrain7Pool(ITextureRegion Terrain7Region,VertexBufferObjectManager vbo, PhysicsWorld physicsWorld,TerrainManager BodyManager, MainActivity mainActivity,GameScene gameScene) {
        this.gameScene=gameScene;
		this.mainActivity = mainActivity;
		this.Terrain7Region = Terrain7Region;
		this.mPhysicsWorld = physicsWorld;
		this.mVertexBufferObjectManager = vbo;
		this.mBodyManager = BodyManager;
	}

	@Override
	protected Terrain7 onAllocatePoolItem() {

		// The pool passes itself in, so every Terrain7 keeps a reference to the pool it came from.
		return new Terrain7(-1024, 0, Terrain7Region, mVertexBufferObjectManager, mPhysicsWorld,mBodyManager, mainActivity,this,gameScene);

	}

	@Override
	public synchronized Terrain7 obtainPoolItem() {

		Terrain7 terrain7 = super.obtainPoolItem();
		terrain7.setVisible(true);
		terrain7.setIgnoreUpdate(false);
		// The body is handed out inactive and is not switched on here, so collisions start only
		// once other code activates it.
		terrain7.getTerrainBody().setActive(false);

		return terrain7;
	}	

	@Override
	protected void onHandleRecycleItem(final Terrain7 pGround) {
		super.onHandleRecycleItem(pGround);
		pGround.setVisible(false);
		pGround.setIgnoreUpdate(true);
        // The borrowed vector goes back to Vector2Pool as soon as the body has been moved to (-32,
        // 0) with zero rotation.
        Vector2 newPos = Vector2Pool.obtain(-32,0);
		pGround.getTerrainBody().setTransform(newPos, 0);
        Vector2Pool.recycle(newPos);
		pGround.getTerrainBody().setActive(false);
	}
}
