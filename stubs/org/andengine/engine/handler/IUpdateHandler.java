// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine.handler;

/** Something the engine, a scene or an entity calls once a frame. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
