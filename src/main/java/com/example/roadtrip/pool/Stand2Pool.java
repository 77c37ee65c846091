/*
 * Keeps Stand2 sprites in a GenericPool so stands are recycled rather than rebuilt. A fresh item
 * is created only when no free one is pooled, and it shares the stand2 region, buffer manager,
 * activity and physics world with all the others. An obtained stand is shown, updating and
 * static-bodied. A recycled stand is hidden, not updated and stripped of its user data.
 */
package com.example.roadtrip.pool;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.manager.TextureManager;
import com.example.roadtrip.objects.Stand2;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

    public class Stand2Pool extends GenericPool<Stand2>{
        private TextureManager textureManager;
        private MainActivity mainActivity;
        private PhysicsWorld mPhysicsWorld;


        public Stand2Pool(TextureManager textureManager, MainActivity mainActivity, PhysicsWorld mPhysicsWorld) {
            this.textureManager = textureManager;
            this.mainActivity = mainActivity;
            this.mPhysicsWorld = mPhysicsWorld;


        }


        @Override
        protected Stand2 onAllocatePoolItem() {
            // New stands begin at (0, 0), and the pool leaves positioning to whoever obtains them.
            return new Stand2(0, 0, textureManager.stand2, textureManager.vbo, mainActivity, this, mPhysicsWorld);
        }

        @Override
        public synchronized Stand2 obtainPoolItem() {
            Stand2 stand2 = super.obtainPoolItem();

            stand2.setVisible(true);
            stand2.setIgnoreUpdate(false);
            // Resetting the type each time ensures a stand changed to another body type while in
            // use comes back static.
            stand2.getBodyAttached().setType(BodyDef.BodyType.StaticBody);

            return stand2;
        }

        @Override
        protected void onHandleRecycleItem(final Stand2 stand2) {
            super.onHandleRecycleItem(stand2);
            stand2.setVisible(false);
            stand2.setIgnoreUpdate(true);
            // User data is wiped so the next user of this stand starts with none.
            stand2.setUserData(null);
        }
    }
