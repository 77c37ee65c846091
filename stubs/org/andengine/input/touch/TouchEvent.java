// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.input.touch;

/** One pointer's down, move or up, in the coordinates of whoever receives it. */
public class TouchEvent {

	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;

	private final float mX, mY;
	private final int mAction, mPointerID;

	public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mPointerID = pPointerID;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
	public int getPointerID() { return mPointerID; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
}
