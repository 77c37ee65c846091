// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** A typeface at a size; text is measured with an android.graphics.Paint, never drawn. */
public class Font {
	private final float mSize;
	private final Paint mPaint;

	/**
	 * The texture and colour are ignored, unlike AndEngine, which renders glyphs into the texture.
	 */
	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
	}

	public float measureText(final CharSequence pText) {
		return this.mPaint.measureText(pText, 0, pText.length());
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		final float height = metrics.descent - metrics.ascent;
		return height > 0 ? height : this.mSize;
	}
}
