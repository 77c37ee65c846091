/*
 * A sprite that carries a static Box2D body with one box-shaped sensor fixture, which the
 * constructor creates and registers. As a sensor it reports contacts but does not block other
 * bodies. Board1Pool hands out instances and takes them back through removeSelf.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.pool.Board1Pool;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Board1 extends Sprite {
    private MainActivity mainActivity;
    private Board1Pool board1Pool;
    private PhysicsWorld mPhysicsWorld;
    private Body board1Body;

    public Board1(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo, MainActivity mainActivity, Board1Pool board1Pool, PhysicsWorld mPhysicsWorld) {
        super(pX, pY, pTextureRegion, vbo);
        this.mainActivity = mainActivity;
        this.board1Pool = board1Pool;
        this.mPhysicsWorld = mPhysicsWorld;
        applyPhysics();
    }

    private void applyPhysics(){
        // Density, elasticity and friction are all 0.1. Because the fixture is a sensor on a
        // static body, these values produce no collision response.
        final FixtureDef BOARD1_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.1f);
        BOARD1_FIXTUREDEF.isSensor = true;
        board1Body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, this, BodyDef.BodyType.StaticBody, BOARD1_FIXTUREDEF);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, board1Body, true, true));
    }

    /**
     * Posts the recycle to the engine's update thread instead of running it in the caller's
     * context.
     */
    public void removeSelf(){
        this.mainActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                board1Pool.recyclePoolItem(Board1.this);
            }
        });
    }

    /**
     * Returns the body created in the constructor, so it is set for every constructed instance.
     */
    public Body getBodyAttached(){
        return this.board1Body;
    }
}
