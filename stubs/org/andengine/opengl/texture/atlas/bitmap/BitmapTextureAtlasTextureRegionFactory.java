// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions sized like their source or PNG asset; no pixels are loaded. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * This stub ignores the atlas and the position and returns a region of the source's size only,
	 * while AndEngine also adds the source to the atlas at pTextureX, pTextureY.
	 */
	public static ITextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		return new TextureRegion(pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		// The path is opened exactly as given, and only a PNG header is read for the size, while
		// AndEngine puts its asset base path in front and decodes any bitmap format.
		final int[] size = readPngSize(pContext.getAssets(), pAssetPath);
		return new TextureRegion(size[0], size[1]);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = readPngSize(pContext.getAssets(), pAssetPath);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	/**
	 * Reads { width, height } from the IHDR chunk of a PNG asset (big-endian ints at bytes 16..23).
	 * A missing or unreadable asset throws an IllegalArgumentException carrying the IOException.
	 */
	public static int[] readPngSize(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			final InputStream in = pAssetManager.open(pAssetPath);
			try {
				final DataInputStream data = new DataInputStream(in);
				final byte[] header = new byte[16];
				data.readFully(header);
				for(int i = 0; i < PNG_SIGNATURE.length; i++) {
					if(header[i] != PNG_SIGNATURE[i]) {
						throw new IOException("Not a PNG file: " + pAssetPath);
					}
				}
				if(header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
					throw new IOException("PNG without IHDR chunk: " + pAssetPath);
				}
				final int width = data.readInt();
				final int height = data.readInt();
				return new int[] { width, height };
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not read asset: " + pAssetPath, e);
		}
	}
}
