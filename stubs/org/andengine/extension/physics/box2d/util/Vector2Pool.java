// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

/** A shared pool of Vector2 objects, to avoid allocating short-lived vectors. */
public final class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	private Vector2Pool() {
	}

	public static synchronized Vector2 obtain() {
		final Vector2 vector = POOL.pollLast();
		return (vector != null) ? vector.setZero() : new Vector2();
	}

	public static Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	public static Vector2 obtain(final Vector2 pCopyFrom) {
		return obtain().set(pCopyFrom);
	}

	public static synchronized void recycle(final Vector2 pVector) {
		POOL.addLast(pVector);
	}
}
