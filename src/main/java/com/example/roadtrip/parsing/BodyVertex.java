/*
 * Mutable pixel coordinate pair with plain accessors; x and y stay 0 until set.
 */
package com.example.roadtrip.parsing;

/**
 * One polygon vertex, in pixels.
 */
public class BodyVertex {

	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

}
