/*
 * A ray cast callback that marks the first reported hit with a red 10×10 rectangle on the scene,
 * then ends the cast. Hit points are scaled from world units to pixels by 32.
 */
package com.example.roadtrip.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.example.roadtrip.manager.TextureManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.util.math.MathUtils;

public class RayCastListener  implements RayCastCallback {
	
	private Scene mScene;
	private TextureManager textureManager;
	public RayCastListener(Scene mScene,TextureManager mTextureManager){
		this.mScene=mScene;
		this.textureManager=mTextureManager;
	}
	

	@Override
	public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal,
			float fraction) {

		showCollisionPoint(point);
		 return 0;
	}

	private void showCollisionPoint(Vector2 point) {
		
		// Each reported hit attaches a new rectangle; nothing in this class removes it.
		final Rectangle rayCastRectangle = new Rectangle(point.x*32, point.y*32,10,10,textureManager.vbo);
		rayCastRectangle.setColor(1, 0, 0);
		mScene.attachChild(rayCastRectangle);
	}

	
	/**
	 * Gives the normal's angle in degrees, since stop minus start equals the normal. It is called
	 * as atan2(x, y), so it is measured from the y axis. Example: a normal of (0,1) gives 0 and
	 * (1,0) gives 90.
	 */
	private float getSurfaceAngle(Vector2 point, Vector2 normal) {
		float startX = point.x, startY = point.y, stopX = point.x+normal.x, stopY = point.y+normal.y;           
	    return MathUtils.radToDeg(MathUtils.atan2(stopX-startX, stopY-startY));
	
	}
	
}
