/*
 * Supplies reusable Terrain9 pieces through AndEngine's GenericPool, avoiding a new sprite and
 * physics body each time terrain is needed. Pieces are first created at (-1024, 0) with the shared
 * texture, physics world and managers. Obtaining shows a piece and resumes its updates, and
 * recycling hides it, stops its updates and moves and deactivates its body.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain9;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain9Pool extends GenericPool<Terrain9> {
	private ITextureRegion Terrain9Region;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private PhysicsWorld mPhysicsWorld;
	private TerrainManager mBodyManager;
	private MainActivity mainActivity;
	private GameScene gameScene;

	public Terrain9Pool(ITextureRegion Terrain9Region,VertexBufferObjectManager vbo, PhysicsWorld physicsWorld,TerrainManager BodyManager, MainActivity mainActivity,GameScene gameScene) {
		this.gameScene=gameScene;
		this.mainActivity = mainActivity;
		this.Terrain9Region = Terrain9Region;
		this.mPhysicsWorld = physicsWorld;
		this.mVertexBufferObjectManager = vbo;
		this.mBodyManager = BodyManager;
	}

	@Override
	protected Terrain9 onAllocatePoolItem() {

		// Each Terrain9 is given this pool as well, so it keeps a reference to the pool that built
		// it.
		return new Terrain9(-1024, 0, Terrain9Region, mVertexBufferObjectManager, mPhysicsWorld,mBodyManager, mainActivity,this,gameScene);
	}


	@Override
	public synchronized Terrain9 obtainPoolItem() {

		Terrain9 terrain9 = super.obtainPoolItem();
		terrain9.setVisible(true);
		terrain9.setIgnoreUpdate(false);
		// The body is returned inactive, so this piece stays out of collisions until other code
		// activates it.
		terrain9.getTerrainBody().setActive(false);

		return terrain9;
	}	

	@Override
	protected void onHandleRecycleItem(final Terrain9 pGround) {
		super.onHandleRecycleItem(pGround);
		pGround.setVisible(false);
		pGround.setIgnoreUpdate(true);
        // The vector is taken from Vector2Pool only for this setTransform call, which parks the
        // body at (-32, 0) with angle 0, and is then given back.
        Vector2 newPos = Vector2Pool.obtain(-32,0);
		pGround.getTerrainBody().setTransform(newPos, 0);
        Vector2Pool.recycle(newPos);
		pGround.getTerrainBody().setActive(false);
	}
}
