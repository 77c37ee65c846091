// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture.region;

/** A region of pWidth x pHeight cut into pColumns x pRows equal tiles. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mWidth;
	private final float mHeight;
	private final int mColumns;
	private final int mRows;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pColumns, final int pRows) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	@Override
	public int getTileCount() {
		return this.mColumns * this.mRows;
	}

	@Override
	public float getWidth() {
		return this.mWidth / this.mColumns;
	}

	@Override
	public float getHeight() {
		return this.mHeight / this.mRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mWidth, this.mHeight, this.mColumns, this.mRows);
	}
}
