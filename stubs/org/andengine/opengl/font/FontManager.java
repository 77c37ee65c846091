// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

/** Keeps the fonts it is given; no glyphs are rendered. */
public class FontManager {
	private final List<Font> mFonts = new ArrayList<Font>();

	public FontManager() {
	}

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
