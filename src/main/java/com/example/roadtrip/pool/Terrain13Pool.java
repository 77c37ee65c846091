/*
 * Keeps reusable Terrain13 entities, each with a Box2D body. obtainPoolItem takes a stored item or
 * has GenericPool build one through onAllocatePoolItem, then shows it and resumes its updates
 * while leaving the body inactive. Recycling hides the item, stops its updates and parks its body,
 * inactive, until the next obtain.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TerrainManager;
import com.example.roadtrip.objects.Terrain13;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class Terrain13Pool extends GenericPool<Terrain13>
{
	private ITextureRegion Terrain13Region;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private PhysicsWorld mPhysicsWorld;
	private TerrainManager mBodyManager;
	private MainActivity mainActivity;
	private GameScene gameScene;
	
	public Terrain13Pool(
			final ITextureRegion Terrain13Region,
			final VertexBufferObjectManager mVertexBufferObjectManager,
			final PhysicsWorld mPhysicsWorld,
			final TerrainManager bodyManager,
			final MainActivity mainActivity,
			final GameScene gameScene)
	{
		this.gameScene = gameScene;
		this.mainActivity = mainActivity;
		this.Terrain13Region = Terrain13Region;
		this.mPhysicsWorld   = mPhysicsWorld;
		this.mVertexBufferObjectManager = mVertexBufferObjectManager;
        this.mBodyManager = bodyManager;
	}
	
	@Override
	protected Terrain13 onAllocatePoolItem()
	{
		// Runs only when the pool has no stored item; each new terrain starts at the coordinates
		// given here and receives this pool plus the shared world, manager, activity and scene
		// objects.
		return new Terrain13(-1024, 0, Terrain13Region, this.mVertexBufferObjectManager, this.mPhysicsWorld , this.mBodyManager, this.mainActivity, this, this.gameScene);
	}
	
	@Override
	public synchronized Terrain13 obtainPoolItem()
	{
		Terrain13 terrain = super.obtainPoolItem();
		terrain.setVisible(true);
		terrain.setIgnoreUpdate(false);
		// The body stays inactive after obtain, so it takes no part in the physics step until
		// something activates it.
		terrain.getTerrainBody().setActive(false);
		return terrain;
	}
	
	@Override
	protected void onHandleRecycleItem(Terrain13 pItem)
	{
		super.onHandleRecycleItem(pItem);
		pItem.setVisible(false);
		pItem.setIgnoreUpdate(true);
		// Park the body off-screen while it sits in the pool
		final Body terrainBody = pItem.getTerrainBody();
		// Borrowed from Vector2Pool and returned right after setTransform, so recycling allocates
		// no new vector.
		final Vector2 newPos = Vector2Pool.obtain(-32, 0);
		terrainBody.setTransform(newPos, 0);
		Vector2Pool.recycle(newPos);
		// While inactive, the parked body joins no collisions as it waits in the pool.
		terrainBody.setActive(false);
	}
}
