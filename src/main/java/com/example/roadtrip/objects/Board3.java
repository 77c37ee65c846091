/*
 * A sprite paired with a static Box2D body that has one sensor box fixture, created in the
 * constructor and tied to the sprite by a physics connector. It detects overlap without any
 * collision response. Instances come from Board3Pool and go back there through removeSelf.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.pool.Board3Pool;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Board3 extends Sprite{
    private MainActivity mainActivity;
    private Board3Pool board3Pool;
    private PhysicsWorld mPhysicsWorld;
    private Body board3Body;

    public Board3(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo, MainActivity mainActivity, Board3Pool board3Pool, PhysicsWorld mPhysicsWorld) {
        super(pX, pY, pTextureRegion, vbo);
        this.mainActivity = mainActivity;
        this.board3Pool = board3Pool;
        this.mPhysicsWorld = mPhysicsWorld;
        applyPhysics();
    }

    private void applyPhysics(){
        // Density 0.1, elasticity 0.1 and friction 0.7, the same as Board2. As a static sensor it
        // produces no collision response.
        final FixtureDef BOARD3_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.7f);
        BOARD3_FIXTUREDEF.isSensor = true;
        board3Body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, this, BodyDef.BodyType.StaticBody, BOARD3_FIXTUREDEF);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, board3Body, true, true));
    }

    /**
     * Hands the recycle to the engine's update thread rather than doing it on the calling thread.
     */
    public void removeSelf(){
        this.mainActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                board3Pool.recyclePoolItem(Board3.this);
            }
        });
    }

    /**
     * Set by applyPhysics during construction, so it is available as soon as the object exists.
     */
    public Body getBodyAttached(){
        return this.board3Body;
    }

}
