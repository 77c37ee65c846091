// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds its text, of at most the characters given at construction (as many as the first text
 * when none are given); its size is the text measured with the font.
 */
public class Text extends RectangularShape {

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			// This stub throws IllegalArgumentException; AndEngine throws its own
			// OutOfCharactersException here.
			throw new IllegalArgumentException("Characters: maximum " + mCharactersMaximum + ", required " + pText.length() + ".");
		}
		mText = pText;
		float width = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			width = Math.max(width, mFont.measureText(line));
		}
		mWidth = width;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
