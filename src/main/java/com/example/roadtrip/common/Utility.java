/*
 * Static helpers that create and load AndEngine textures and fonts through MainActivity's engine,
 * plus static fields for shared game state such as level, selected car and the exitAllowed flag
 * checked by the back key. Each loader makes its own atlas and loads it into the engine's texture
 * manager. Except for the pixel-perfect loader, each then places a transparent source covering the
 * whole atlas at 0,0 before the asset or font. The engine must already exist, because every helper
 * goes through mainActivity.getEngine().
 */
package com.example.roadtrip.common;

import android.graphics.Typeface;

import com.example.roadtrip.MainActivity;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Utility {

	
	public static int levelId = 1;
	public static int levelStar = 0;
	public static boolean winFlag = false;
	public static boolean flagSound = true;
	public static boolean isPlayLevelMusic = true;
	public static boolean gameOver = false;
	/**
	 * MainActivity.onKeyDown ignores the back key while this is false.
	 */
	public static boolean exitAllowed = true;
	public static int selectedCar = 1;
	
	
	/**
	 * width and height set the atlas size in pixels and must hold the whole image; col and row
	 * split it into a grid of equal tiles.
	 */
	public static ITiledTextureRegion loadTiledTexture(int width, int height,int col, int row, String path, MainActivity mainActivity) 
	{
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(mainActivity.getEngine().getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainActivity.getEngine().getTextureManager().loadTexture(textureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(textureAtlas, new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, mainActivity, path, 0, 0, col, row);
	}
	
	public static Font loadFont(int fontSize,int fontColor,MainActivity mainActivity)
	{
		BitmapTextureAtlas mFontTexture;
		Font mFont;
	
		// The glyph atlas is 256x256 for every font size.
		mFontTexture = new BitmapTextureAtlas(mainActivity.getEngine().getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Uses the default typeface in bold, with antialiasing on and the given color.
		mFont = new Font(mainActivity.getEngine().getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true, fontColor);
		mainActivity.getEngine().getTextureManager().loadTexture(mFontTexture);		
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		
		// The font is registered with the font manager before it is returned.
		mainActivity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}
	
	public static Font loadCustomFont(int fontSize,int fontColor,String path,MainActivity mainActivity)
	{
		BitmapTextureAtlas mFontTexture;
		Font mFont;
	
		mFontTexture = new BitmapTextureAtlas(mainActivity.getEngine().getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Unlike loadFont, the typeface is read from the asset at path.
		mFont = FontFactory.createFromAsset(mainActivity.getFontManager(), mFontTexture, mainActivity.getAssets(), path, fontSize, true, fontColor);
		mainActivity.getEngine().getTextureManager().loadTexture(mFontTexture);		
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		
		mainActivity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}
	
	public static ITextureRegion loadTexture(int width, int height, String str, MainActivity mainActivity) 
	{
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mainActivity.getEngine().getTextureManager(), width,
		height, BitmapTextureFormat.RGBA_8888,
		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		// The returned region starts at 0,0 and takes the asset's own size, over the transparent
		// source.
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mainActivity, str, 0, 0);
	}
	
	public static PixelPerfectTextureRegion loadPixelPerfectTexture(int width, int height, String str, MainActivity mainActivity) 
	{
		// No format is given here, so the atlas uses the default format rather than the RGBA_8888
		// set in the other loaders.
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mainActivity.getEngine().getTextureManager(), width,
		height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainActivity.getEngine().getTextureManager().loadTexture(mBitmapTextureAtlas);
		// No transparent source is placed first; the region comes straight from the asset at 0,0.
		return PixelPerfectTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mainActivity.getAssets(), str, 0, 0, 0);
	}
}
