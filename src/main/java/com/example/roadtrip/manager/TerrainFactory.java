package com.example.roadtrip.manager;

import com.badlogic.gdx.math.Vector2;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.objects.Terrain1;
import com.example.roadtrip.objects.Terrain10;
import com.example.roadtrip.objects.Terrain11;
import com.example.roadtrip.objects.Terrain12;
import com.example.roadtrip.objects.Terrain13;
import com.example.roadtrip.objects.Terrain14;
import com.example.roadtrip.objects.Terrain15;
import com.example.roadtrip.objects.Terrain2;
import com.example.roadtrip.objects.Terrain3;
import com.example.roadtrip.objects.Terrain4;
import com.example.roadtrip.objects.Terrain5;
import com.example.roadtrip.objects.Terrain6;
import com.example.roadtrip.objects.Terrain7;
import com.example.roadtrip.objects.Terrain8;
import com.example.roadtrip.objects.Terrain9;
import com.example.roadtrip.pool.Terrain10Pool;
import com.example.roadtrip.pool.Terrain11Pool;
import com.example.roadtrip.pool.Terrain12Pool;
import com.example.roadtrip.pool.Terrain13Pool;
import com.example.roadtrip.pool.Terrain14Pool;
import com.example.roadtrip.pool.Terrain15Pool;
import com.example.roadtrip.pool.Terrain1Pool;
import com.example.roadtrip.pool.Terrain2Pool;
import com.example.roadtrip.pool.Terrain3Pool;
import com.example.roadtrip.pool.Terrain4Pool;
import com.example.roadtrip.pool.Terrain5Pool;
import com.example.roadtrip.pool.Terrain6Pool;
import com.example.roadtrip.pool.Terrain7Pool;
import com.example.roadtrip.pool.Terrain8Pool;
import com.example.roadtrip.pool.Terrain9Pool;
import com.example.roadtrip.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Builds pooled terrain pieces of fifteen types and places each one in the scene. Every
 * createTerrainN follows the same order: obtain from its pool, move the body, attach once, then
 * place the sprite from the body's x.
 */
public class TerrainFactory {

	//===========================================================
	// Fields
	//===========================================================
	
	private GameScene gameScene;
	/**
	 * Shared with every pool so each pooled terrain builds its body in the same world.
	 */
	private PhysicsWorld mPhysicsWorld;
	private MainActivity mainActivity;
	private TextureManager textureManager;
	/**
	 * Holds the parsed body shapes that the pools use; created here so the XML is loaded once for
	 * all fifteen types.
	 */
	private TerrainManager mTerrainManager;
	/**
	 * One pool per terrain type; all fifteen are null until allocateTerrainPools runs in the
	 * constructor.
	 */
	private Terrain1Pool mTerrain1Pool;
	private Terrain2Pool mTerrain2Pool;
	private Terrain3Pool mTerrain3Pool;
	private Terrain4Pool mTerrain4Pool;
	private Terrain5Pool mTerrain5Pool;
	private Terrain6Pool mTerrain6Pool;	
	private Terrain7Pool mTerrain7Pool;
	private Terrain8Pool mTerrain8Pool;
	private Terrain9Pool mTerrain9Pool;
	private Terrain10Pool mTerrain10Pool;
	private Terrain11Pool mTerrain11Pool;
	private Terrain12Pool mTerrain12Pool;
	private Terrain13Pool mTerrain13Pool;
	private Terrain14Pool mTerrain14Pool;
	private Terrain15Pool mTerrain15Pool;

	
	//===========================================================
	// Constructor
	//===========================================================

	public TerrainFactory (GameScene gameScene, TextureManager textureManager, MainActivity mainActivity,PhysicsWorld mPhysicsWorld) {
		this.gameScene = gameScene;
		this.textureManager = textureManager;
		this.mainActivity = mainActivity;
		this.mPhysicsWorld = mPhysicsWorld;
		// The manager keeps gameScene as the scene returned for the root "bodies" element of the
		// XML.
		mTerrainManager = new TerrainManager(mainActivity, gameScene);
		// Must run before allocateTerrainPools, since the pools receive mTerrainManager and may
		// build bodies from its parsed data; a failed load stops the game.
		mTerrainManager.loadBodyData("xml/terrain.xml");
		// Needs textureManager.terrainRegionList to hold at least 15 regions, or get() throws
		// IndexOutOfBoundsException here.
		allocateTerrainPools();
	
	}	

	//===========================================================
	// Methods - Public
	//===========================================================	

	// Create Terrain1 
	public Terrain1 createTerrain1(final float pX, final float pY, final Vector2 bodyPosition) {
		
		// Get a pooled object
		Terrain1 terrain1 = mTerrain1Pool.obtainPoolItem();
		
		// Set the Body1 position before onManagedUpdate event
		terrain1.getTerrainBody().setTransform(bodyPosition, 0);
				
		// Only required for attaching
		if(!terrain1.hasParent()){
			// A recycled item may still be attached from an earlier use; attaching it again would
			// give it two parents, so only a detached item is attached.
			gameScene.attachChild(terrain1);
		}
		
		// Converting the body position from meters to pixels
		float bodyPositionX = terrain1.getTerrainBody().getPosition().x * 32.0F;
		
		// Set Terrain 1 position
		terrain1.setPosition(bodyPositionX, 100.0F + (600.0F - terrain1.getTextureRegion().getHeight()));
		
		// pX and pY are not read; x comes from the body position and y from the texture height.
		// For example a body at x = 10 m and a 200 px tall region give a sprite at (320, 500).
		return terrain1;
		
	}
	
	// Create Terrain2 
	public Terrain2 createTerrain2(final float pX, final float pY, final Vector2 bodyPosition) {

		// Get a pooled object
		Terrain2 terrain2 = mTerrain2Pool.obtainPoolItem();
				
		// Set the Body2 position before onManagedUpdate event
		terrain2.getTerrainBody().setTransform(bodyPosition, 0);
						
		// Only required for attaching
		if(!terrain2.hasParent()){
			// Same attach-once rule as Terrain1, since pooled items may already be in the scene.
			gameScene.attachChild(terrain2);
		}
				
		// Converting the body position from meters to pixels
		float bodyPositionX = terrain2.getTerrainBody().getPosition().x * 32.0F;
				
		// Set Terrain 2 position
		terrain2.setPosition(bodyPositionX, 100.0F + (600.0F - terrain2.getTextureRegion().getHeight()));
				
		// Like Terrain1, y uses the texture region height; with a 150 px region the sprite sits at
		// y = 100 + 450 = 550.
		return terrain2;
				
	}
	
	// Create Terrain3 
	public Terrain3 createTerrain3(final float pX, final float pY, final Vector2 bodyPosition) {

		// Get a pooled item
		Terrain3 terrain3 = mTerrain3Pool.obtainPoolItem();
				
		// Set the Body position before onManagedUpdate event
		terrain3.getTerrainBody().setTransform(bodyPosition, 0);
						
		// Only required for attaching
		if(!terrain3.hasParent()){
			// Recycled items keep their parent, so attach only when there is none.
			gameScene.attachChild(terrain3);
		}
				
		// Converting the body position from meters to pixels
		float bodyPositionX = terrain3.getTerrainBody().getPosition().x * 32.0F;
				
		// Set Terrain 3 position
		terrain3.setPosition(bodyPositionX, 100.0F + (600.0F - terrain3.getHeight()));
				
		// From Terrain3 on, y uses the entity's getHeight() instead of the texture region height;
		// the two differ if the entity is scaled or resized.
		return terrain3;
				
	}

	// Create Terrain4
	public Terrain4 createTerrain4(final float pX, final float pY, final Vector2 bodyPosition) {

		//Get a pooled item
		Terrain4 terrain4 = mTerrain4Pool.obtainPoolItem();
		
		// Set the Body position before onManagedUpdate event
		terrain4.getTerrainBody().setTransform(bodyPosition, 0);
		
		// Only required for attaching
		if(!terrain4.hasParent()){
			// Attaching once keeps a reused item from being added to gameScene twice.
			gameScene.attachChild(terrain4);
		}
		
		// Converting the body position from meters to pixels
		float bodyPositionX = terrain4.getTerrainBody().getPosition().x * 32.0F;
		
		// Set Terrain 4 position
	    terrain4.setPosition(bodyPositionX, 100.0F + (600.0F - terrain4.getHeight()));		
		
		// The bottom edge always ends up at y = 700 px: 100 + (600 - h) + h.
		return terrain4;
		
	}
	
	//Create Terrain5
		public Terrain5 createTerrain5(final float pX, final float pY, final Vector2 bodyPosition) {
			
			//Get a pooled item
			Terrain5 terrain5 = mTerrain5Pool.obtainPoolItem();
			
			// Set the Body position before onManagedUpdate event
			terrain5.getTerrainBody().setTransform(bodyPosition, 0);
			
			// Only required for attaching
			if(!terrain5.hasParent()){
			// Only a fresh or detached pooled item needs attaching.
			gameScene.attachChild(terrain5);
			}
			
			// Converting the body position from meters to pixels
			float bodyPositionX = terrain5.getTerrainBody().getPosition().x * 32.0F;
			// Set Terrain 5 position
			terrain5.setPosition(bodyPositionX, 100.0F + (600.0F - terrain5.getHeight()));
			
			// The x position follows the body, so it holds the 32 px per meter scale that
			// TerrainManager uses too.
			return terrain5;
			
		}
		
		//Create Terrain6
		public Terrain6 createTerrain6(final float pX, final float pY, final Vector2 bodyPosition) {

			//Get a pooled item
			Terrain6 terrain6 = mTerrain6Pool.obtainPoolItem();
			
			// Set the Body position before onManagedUpdate event
			terrain6.getTerrainBody().setTransform(bodyPosition, 0);
			
			// Only required for attaching
			if(!terrain6.hasParent()){
			// Same attach-once rule as the other terrain types.
			gameScene.attachChild(terrain6);
			}
			
			// Converting the body position from meters to pixels
			float bodyPositionX = terrain6.getTerrainBody().getPosition().x * 32.0F;
			
			
			// Set Terrain6 position
			
			terrain6.setPosition(bodyPositionX, 100.0F + (600.0F - terrain6.getHeight()));
			
			// A body at x = 5 m gives a sprite x of 160 px.
			return terrain6;
			
		}

		//Create Terrain7
		public Terrain7 createTerrain7(final float pX, final float pY, final Vector2 bodyPosition) {

		//Get a pooled item
			Terrain7 terrain7 = mTerrain7Pool.obtainPoolItem();
			
			// Set the Body position before onManagedUpdate event
			terrain7.getTerrainBody().setTransform(bodyPosition, 0);
			
			// Only required for attaching
			if(!terrain7.hasParent()){
			// Pooled items keep their parent after reuse, so attach only when there is none.
			gameScene.attachChild(terrain7);	
			}
			
			// Converting the body position from meters to pixels
			float bodyPositionX = terrain7.getTerrainBody().getPosition().x * 32.0F;
			
			// Set Terrain7 position
			terrain7.setPosition(bodyPositionX, 100.0F + (600.0F - terrain7.getHeight()));
			
			// The sprite x is taken after setTransform, so it matches the new body position.
			return terrain7;
			
		}
		
		
		//Create Terrain8
		public Terrain8 createTerrain8(final float pX, final float pY, final Vector2 bodyPosition) {
		//Get a pooled item
			Terrain8 terrain8 = mTerrain8Pool.obtainPoolItem();
			
			// Set the Body position before onManagedUpdate event
			terrain8.getTerrainBody().setTransform(bodyPosition, 0);
			
			// Only required for attaching
			if(!terrain8.hasParent()){
			// Only detached items are attached, to avoid a second parent.
			gameScene.attachChild(terrain8);	
			}
			
			// Converting the body position from meters to pixels
			float bodyPositionX = terrain8.getTerrainBody().getPosition().x * 32.0F;
			
			// Set Terrain8 position
			terrain8.setPosition(bodyPositionX, 100.0F + (600.0F - terrain8.getHeight()));
			
			// The height is read per item, so terrain types of different sizes still share the 700
			// px bottom line.
			return terrain8;
			
		}
		
		//Create Terrain9
		public Terrain9 createTerrain9(final float pX, final float pY, final Vector2 bodyPosition) {

			//Get a pooled item
			Terrain9 terrain9 = mTerrain9Pool.obtainPoolItem();
			
			// Set the Body position before onManagedUpdate event
			terrain9.getTerrainBody().setTransform(bodyPosition, 0);
			
			// Only required for attaching
			if(!terrain9.hasParent()){
			// Same attach-once rule as the other terrain types.
			gameScene.attachChild(terrain9);
			}
			
			// Converting the body position from meters to pixels
			float bodyPositionX = terrain9.getTerrainBody().getPosition().x * 32.0F;
			
			
			// Set Terrain9 position
			
			terrain9.setPosition(bodyPositionX, 100.0F + (600.0F - terrain9.getHeight()));
			
			// pX and pY are ignored here as in every createTerrainN.
			return terrain9;
			
		}
		
		//Create Terrain10
				public Terrain10 createTerrain10(final float pX, final float pY, final Vector2 bodyPosition) {

					//Get a pooled item
					Terrain10 terrain10 = mTerrain10Pool.obtainPoolItem();
					
					// Set the Body position before onManagedUpdate event
					terrain10.getTerrainBody().setTransform(bodyPosition, 0);
					
					// Only required for attaching
					if(!terrain10.hasParent()){
					// Attach only detached pooled items.
					gameScene.attachChild(terrain10);
					}
					
					// Converting the body position from meters to pixels
					float bodyPositionX = terrain10.getTerrainBody().getPosition().x * 32.0F;
					
					
					// Set Terrain10 position
					
					terrain10.setPosition(bodyPositionX, 100.0F + (600.0F - terrain10.getHeight()));
					
					// The body angle is reset to 0 by setTransform above, whatever the earlier use
					// set.
					return terrain10;
					
				}
				
				
		//Create Terrain11
				public Terrain11 createTerrain11(final float pX, final float pY, final Vector2 bodyPosition) {

					//Get a pooled item
					Terrain11 terrain11 = mTerrain11Pool.obtainPoolItem();
					
					// Set the Body position before onManagedUpdate event
					terrain11.getTerrainBody().setTransform(bodyPosition, 0);
					
					// Only required for attaching
					if(!terrain11.hasParent()){
					// Same attach-once rule as the other terrain types.
					gameScene.attachChild(terrain11);
					}
					
					// Converting the body position from meters to pixels
					float bodyPositionX = terrain11.getTerrainBody().getPosition().x * 32.0F;
					
					
					// Set Terrain11 position
					
					terrain11.setPosition(bodyPositionX, 100.0F + (600.0F - terrain11.getHeight()));
					
					// The y position does not depend on the body's y, only on the entity height.
					return terrain11;
					
				}
				
		//Create Terrain12
				public Terrain12 createTerrain12(final float pX, final float pY, final Vector2 bodyPosition) {

					//Get a pooled item
					Terrain12 terrain12 = mTerrain12Pool.obtainPoolItem();
					
					// Set the Body position before onManagedUpdate event
					terrain12.getTerrainBody().setTransform(bodyPosition, 0);
					
					// Only required for attaching
					if(!terrain12.hasParent()){
					// Attach only detached pooled items.
					gameScene.attachChild(terrain12);
					}
					
					// Converting the body position from meters to pixels
					float bodyPositionX = terrain12.getTerrainBody().getPosition().x * 32.0F;
					
					
					// Set Terrain12 position
					
					terrain12.setPosition(bodyPositionX, 100.0F + (600.0F - terrain12.getHeight()));
					
					// Uses the 32 px per meter scale; changing it in one place alone would
					// misalign sprite and body.
					return terrain12;
					
				}
				
		//Create Terrain13
				public Terrain13 createTerrain13(final float pX, final float pY, final Vector2 bodyPosition) {

					//Get a pooled item
					Terrain13 terrain13 = mTerrain13Pool.obtainPoolItem();
					
					// Set the Body position before onManagedUpdate event
					terrain13.getTerrainBody().setTransform(bodyPosition, 0);
					
					// Only required for attaching
					if(!terrain13.hasParent()){
					// Same attach-once rule as the other terrain types.
					gameScene.attachChild(terrain13);
					}
					
					// Converting the body position from meters to pixels
					float bodyPositionX = terrain13.getTerrainBody().getPosition().x * 32.0F;
					
					
					// Set Terrain13 position
					
					terrain13.setPosition(bodyPositionX, 100.0F + (600.0F - terrain13.getHeight()));
					
					// The bottom edge ends at y = 700 px, as for the other types.
					return terrain13;
					
				}
				
		//Create Terrain14		
				public Terrain14 createTerrain14(final float pX, final float pY, final Vector2 bodyPosition) {

					//Get a pooled item
					Terrain14 terrain14 = mTerrain14Pool.obtainPoolItem();
					
					// Set the Body position before onManagedUpdate event
					terrain14.getTerrainBody().setTransform(bodyPosition, 0);
					
					// Only required for attaching
					if(!terrain14.hasParent()){
					// Attach only detached pooled items.
					gameScene.attachChild(terrain14);
					}
					
					// Converting the body position from meters to pixels
					float bodyPositionX = terrain14.getTerrainBody().getPosition().x * 32.0F;
					
					
					// Set Terrain14 position
					
					terrain14.setPosition(bodyPositionX, 100.0F + (600.0F - terrain14.getHeight()));
					
					// The sprite x mirrors the body x times 32.
					return terrain14;
					
				}
				
		//Create Terrain15
				public Terrain15 createTerrain15(final float pX, final float pY, final Vector2 bodyPosition) {

					//Get a pooled item
					Terrain15 terrain15 = mTerrain15Pool.obtainPoolItem();
					
					// Set the Body position before onManagedUpdate event
					terrain15.getTerrainBody().setTransform(bodyPosition, 0);
					
					// Only required for attaching
					if(!terrain15.hasParent()){
					// Same attach-once rule as the other terrain types.
					gameScene.attachChild(terrain15);
					}
					
					// Converting the body position from meters to pixels
					float bodyPositionX = terrain15.getTerrainBody().getPosition().x * 32.0F;
					
					
					// Set Terrain15 position
					
					terrain15.setPosition(bodyPositionX, 100.0F + (600.0F - terrain15.getHeight()));
					
					// The last terrain type; its region is at index 14 of terrainRegionList.
					return terrain15;
					
				}
	//===========================================================
	// Methods - Private
	//===========================================================	
	
	
	
	// Creating one pool per terrain type
	private void allocateTerrainPools() {
		
		// Terrain1 Pool
		mTerrain1Pool = new Terrain1Pool(textureManager.terrainRegionList.get(0), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);

		// Terrain2 Pool
		mTerrain2Pool = new Terrain2Pool(textureManager.terrainRegionList.get(1), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);

		// Terrain3 Pool
		mTerrain3Pool = new Terrain3Pool(textureManager.terrainRegionList.get(2), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);

		// Terrain4 Pool
		mTerrain4Pool = new Terrain4Pool(textureManager.terrainRegionList.get(3), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain5 Pool
		mTerrain5Pool = new Terrain5Pool(textureManager.terrainRegionList.get(4), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain6 Pool
		mTerrain6Pool = new Terrain6Pool(textureManager.terrainRegionList.get(5), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain7 Pool
		mTerrain7Pool = new Terrain7Pool(textureManager.terrainRegionList.get(6), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain8 Pool
		mTerrain8Pool = new Terrain8Pool(textureManager.terrainRegionList.get(7), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain9 Pool
		mTerrain9Pool = new Terrain9Pool(textureManager.terrainRegionList.get(8), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain10 Pool
		mTerrain10Pool = new Terrain10Pool(textureManager.terrainRegionList.get(9), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain11 Pool
		mTerrain11Pool = new Terrain11Pool(textureManager.terrainRegionList.get(10), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain12 Pool
		mTerrain12Pool = new Terrain12Pool(textureManager.terrainRegionList.get(11), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain13 Pool
		mTerrain13Pool = new Terrain13Pool(textureManager.terrainRegionList.get(12), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain14 Pool
		mTerrain14Pool = new Terrain14Pool(textureManager.terrainRegionList.get(13), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
		// Terrain15 Pool
		mTerrain15Pool = new Terrain15Pool(textureManager.terrainRegionList.get(14), textureManager.vbo, mPhysicsWorld, mTerrainManager, mainActivity, gameScene);
}
	
	
	

}
