// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

/** What a scene shows behind its children; held and updated, never drawn. */
public interface IBackground extends IUpdateHandler {
}
