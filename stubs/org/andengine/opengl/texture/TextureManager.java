// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Keeps the textures it is given; nothing is uploaded anywhere. */
public class TextureManager {
	private final List<ITexture> mTextures = new ArrayList<ITexture>();

	public TextureManager() {
	}

	/**
	 * Always true here, even for a texture already added; AndEngine returns false then.
	 */
	public boolean loadTexture(final ITexture pTexture) {
		this.mTextures.add(pTexture);
		return true;
	}
}
