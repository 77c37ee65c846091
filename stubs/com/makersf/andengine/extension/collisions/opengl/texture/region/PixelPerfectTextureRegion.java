// Stand-in for the AndEngine collision extension: only what this game calls.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TextureRegion;

/** A plain region; no pixel mask is kept. */
public class PixelPerfectTextureRegion extends TextureRegion {

	public PixelPerfectTextureRegion(final float pWidth, final float pHeight) {
		super(pWidth, pHeight);
	}

	@Override
	public PixelPerfectTextureRegion deepCopy() {
		return new PixelPerfectTextureRegion(getWidth(), getHeight());
	}
}
