// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture.region;

/** A region cut into equal tiles; getWidth() and getHeight() give the size of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
