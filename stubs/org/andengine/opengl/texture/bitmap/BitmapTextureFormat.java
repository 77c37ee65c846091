// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
