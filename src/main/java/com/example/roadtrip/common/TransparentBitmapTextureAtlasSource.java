/*
 * Supplies a fully transparent bitmap of a given size as an AndEngine texture atlas source.
 * Utility places one at 0,0 in each new atlas before the real asset, so the atlas starts out
 * cleared.
 */
package com.example.roadtrip.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class TransparentBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int mWidth;
	private final int mHeight;


	public TransparentBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		// Without a position, the source sits at the atlas origin.
		this(0, 0, pWidth, pHeight);
	}

	public TransparentBitmapTextureAtlasSource(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		super(pTexturePositionX, pTexturePositionY, pHeight, pHeight);

		// The width and height kept here drive the texture size getters, deepCopy and the
		// generated bitmap.
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public TransparentBitmapTextureAtlasSource deepCopy() {
		return new TransparentBitmapTextureAtlasSource(this.mTextureX, this.mTextureY, this.mWidth, this.mHeight);
	}

	@Override
	public int getTextureWidth() {
		return this.mWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mHeight;
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		// One int per pixel in row-major order; for 4x2 there are 8 entries, and row 1, column 2
		// sits at index 1*4+2 = 6.
		final int[] color = new int[this.mWidth * this.mHeight];

		for(int row = 0; row < this.mHeight; row++) {
			for(int col = 0; col < this.mWidth; col++) {
				color[row * this.mWidth + col] = Color.TRANSPARENT;
			}
		}

		return Bitmap.createBitmap(color, this.mWidth, this.mHeight, pBitmapConfig);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(" + this.mWidth + " x " + this.mHeight + ")";
	}
}
