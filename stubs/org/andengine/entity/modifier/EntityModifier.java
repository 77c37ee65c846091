// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** A modifier that runs once over a duration and applies its value at each step. */
public abstract class EntityModifier implements IEntityModifier {

	protected final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	public EntityModifier(final float pDuration) {
		mDuration = pDuration;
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
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValue(pItem, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	/** Sets the entity's value at pPercentage (0 to 1) of the way. */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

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
		mSecondsElapsed = 0;
		mStarted = mFinished = false;
	}
}
