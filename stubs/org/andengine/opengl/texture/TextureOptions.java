// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture;

/** Texture filtering options; they have no effect since nothing is drawn. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
