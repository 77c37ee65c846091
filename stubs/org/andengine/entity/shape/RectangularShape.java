// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size, touchable inside its scaled bounds. Nothing is drawn. */
public class RectangularShape extends Entity implements ITouchArea {

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setWidth(final float pWidth) { mWidth = pWidth; }
	public void setHeight(final float pHeight) { mHeight = pHeight; }

	/** Left, top, right and bottom in scene space, scaled about the centre; rotation is left out. */
	public static float[] getSceneBounds(final IEntity pEntity) {
		final float[] topLeft = pEntity.convertLocalToSceneCoordinates(0, 0);
		final float width = pEntity.getWidth() * pEntity.getScaleX(), height = pEntity.getHeight() * pEntity.getScaleY();
		final float left = topLeft[0] + (pEntity.getWidth() - width) / 2, top = topLeft[1] + (pEntity.getHeight() - height) / 2;
		return new float[] { left, top, left + width, top + height };
	}

	public boolean collidesWith(final IEntity pOther) {
		final float[] a = getSceneBounds(this), b = getSceneBounds(pOther);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds(this);
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		return new float[] { pX - topLeft[0], pY - topLeft[1] };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
