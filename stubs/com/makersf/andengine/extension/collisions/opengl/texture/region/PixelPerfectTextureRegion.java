// Stand-in for the AndEngine collision extension: only what this game calls.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.ITextureRegion;

/** A plain region; no pixel mask is kept. */
public class PixelPerfectTextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;

	public PixelPerfectTextureRegion(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public PixelPerfectTextureRegion deepCopy() {
		return new PixelPerfectTextureRegion(this.mWidth, this.mHeight);
	}
}
