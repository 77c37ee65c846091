// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other; time left over by one goes on to the next. */
public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrent;
	private boolean mStarted, mFinished;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		// AndEngine rejects an empty list with IllegalArgumentException; this stub accepts it.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		float left = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier current = mModifiers[mCurrent];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			if (++mCurrent == mModifiers.length) {
				mFinished = true;
				onModifierFinished(pItem);
			}
		}
		return pSecondsElapsed - left;
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
		mCurrent = 0;
		mStarted = mFinished = false;
	}
}
