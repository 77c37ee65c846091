// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera: its coordinates are the camera's 1024 x 600. */
public class HUD extends Scene {
}
