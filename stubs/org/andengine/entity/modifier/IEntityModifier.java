// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes an entity over time; onUpdate returns the seconds it used. */
public interface IEntityModifier {
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();
}
