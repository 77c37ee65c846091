// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
