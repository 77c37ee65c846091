// Stand-in for the AndEngine collision extension: only what this game calls.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class PixelPerfectTextureRegionFactory {
	private PixelPerfectTextureRegionFactory() {
	}

	/** Sized from the PNG asset; a missing or unreadable asset throws IllegalArgumentException. */
	public static PixelPerfectTextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY, final int pAlphaThreshold) {
		// Unlike the real factory, atlas, position and threshold go unused.
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readPngSize(pAssetManager, pAssetPath);
		return new PixelPerfectTextureRegion(size[0], size[1]);
	}
}
