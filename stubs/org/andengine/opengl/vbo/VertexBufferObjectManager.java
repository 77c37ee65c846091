// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.vbo;

/** Nothing is drawn, so there are no vertex buffers to manage. */
public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
