/*
 * Shared game constants: the scene ids MainActivity switches on, the 1024x600 camera size, string
 * keys for car parts and terrain pieces, motor rotation limits, and one terrain physics fixture.
 * It also holds a few mutable static fields that other classes share.
 */
package com.example.roadtrip.common;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Constants {
	
	
	/**
	 * Scene ids are stored in a scene's user data and parsed back as ints in
	 * MainActivity.onKeyDown, so each id must stay unique.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LOADING_SCENE = 0;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	public static final int PAUSE_SCENE = 5;
	public static final int CAR_SELECT_SCENE = 2;
	
	/**
	 * The camera size also sets the aspect ratio given to RatioResolutionPolicy.
	 */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;
	
	public static final String CHASSIS = "chassis";
	public static final String FWHEEL = "fwheel";
	public static final String RWHEEL = "rwheel";
	public static final String CAR = "truck";
	public static final String MINE = "mine";
	public static final String TERRAIN = "terrain";
	public static final int noOfCars = 8;
	
	public static final String TERRAIN_1 = "TERRAIN_1";
	public static final String TERRAIN_2 = "TERRAIN_2";
	public static final String TERRAIN_3 = "TERRAIN_3";
	public static final String TERRAIN_4 = "TERRAIN_4";
	public static final String TERRAIN_5 = "TERRAIN_5";
	public static final String TERRAIN_6 = "TERRAIN_6";
	public static final String TERRAIN_7 = "TERRAIN_7";
	public static final String TERRAIN_8 = "TERRAIN_8";
	public static final String TERRAIN_9 = "TERRAIN_9";
	public static final String TERRAIN_10 = "TERRAIN_10";
	public static final String TERRAIN_11 = "TERRAIN_11";
	public static final String TERRAIN_12 = "TERRAIN_12";
	public static final String TERRAIN_13 = "TERRAIN_13";
	public static final String TERRAIN_14 = "TERRAIN_14";
	public static final String TERRAIN_15 = "TERRAIN_15";
	
	public static final float INITIAL_TERRAIN_X = 2048;
	public static final float INITIAL_TERRAIN_Y = 0f;
	
	//Motor Rotation Values
	public static final int ROTATIONMIN = 140;
	public static final int ROTATIONMAX = 240; 
	
	/**
	 * Density 2.5, elasticity 0.1, friction 0.6; every body built with it shares this one
	 * FixtureDef instance.
	 */
	public static final FixtureDef TERRAIN_FIXTUREDEF = PhysicsFactory.createFixtureDef(2.5f, 0.1f, 0.6f);	
	
	/**
	 * Unlike the constants above, these are mutable statics that several classes share, and
	 * nothing here resets them.
	 */
	public static boolean inAir = false;
	public static boolean findTypeOfLanding = false;
	public static int distance = 150;
	
}
