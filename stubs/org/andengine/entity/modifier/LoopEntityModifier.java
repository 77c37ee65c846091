// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier for ever. */
public class LoopEntityModifier implements IEntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0) {
			final float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
