// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/** A node of the scene graph: position (top-left), size, scale and rotation about its centre. */
public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setColor(Color pColor);

	void setColor(float pRed, float pGreen, float pBlue);

	int getZIndex();

	void setZIndex(int pZIndex);

	Object getUserData();

	void setUserData(Object pUserData);

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean hasParent();

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void detachChildren();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	IEntity getFirstChild();

	IEntity getLastChild();

	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	/** Scene-space x of a point given in this entity's own coordinates (no rotation applied). */
	float[] convertLocalToSceneCoordinates(float pX, float pY);
}
