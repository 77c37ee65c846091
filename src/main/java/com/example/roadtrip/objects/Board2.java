/*
 * A sprite backed by a static Box2D body whose single box fixture is a sensor, built in the
 * constructor and linked to the sprite by a physics connector. It registers contacts without
 * pushing anything. Board2Pool supplies instances and receives them again through removeSelf.
 */
package com.example.roadtrip.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.pool.Board2Pool;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Board2 extends Sprite{
    private MainActivity mainActivity;
    private Board2Pool board2Pool;
    private PhysicsWorld mPhysicsWorld;
    private Body board2Body;

    public Board2(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo, MainActivity mainActivity, Board2Pool board2Pool, PhysicsWorld mPhysicsWorld) {
        super(pX, pY, pTextureRegion, vbo);
        this.mainActivity = mainActivity;
        this.board2Pool = board2Pool;
        this.mPhysicsWorld = mPhysicsWorld;
        applyPhysics();
    }

    private void applyPhysics(){
        // Density 0.1, elasticity 0.1 and friction 0.7. On a static sensor none of these changes
        // how other bodies move.
        final FixtureDef BOARD2_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.7f);
        BOARD2_FIXTUREDEF.isSensor = true;
        board2Body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, this, BodyDef.BodyType.StaticBody, BOARD2_FIXTUREDEF);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, board2Body, true, true));
    }

    /**
     * The return to Board2Pool is deferred to the engine's update thread rather than done
     * immediately.
     */
    public void removeSelf(){
        this.mainActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                board2Pool.recyclePoolItem(Board2.this);
            }
        });
    }

    /**
     * Never null after construction, since applyPhysics always assigns it.
     */
    public Body getBodyAttached(){
        return this.board2Body;
    }

}
