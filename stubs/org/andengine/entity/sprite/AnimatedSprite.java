// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite of one tile at a time; animate runs through all tiles by elapsed time. */
public class AnimatedSprite extends Sprite {

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning, mAnimationStarted;
	private long mFrameDurationNanos, mAnimationNanos;
	private int mInitialLoopCount, mRemainingLoopCount;
	private IAnimationListener mListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	/**
	 * Here the tile index is only stored. AndEngine's TiledSprite also switches the drawn tile's
	 * texture coordinates when it is set.
	 */
	public void setCurrentTileIndex(final int pTileIndex) { mCurrentTileIndex = pTileIndex; }
	public boolean isAnimationRunning() { return mAnimationRunning; }

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		stopAnimation();
		mCurrentTileIndex = pTileIndex;
	}

	public void animate(final long pFrameDurationMillis, final boolean pLoop, final IAnimationListener pListener) {
		animate(pFrameDurationMillis, pLoop ? LOOP_CONTINUOUS : 1, pListener);
	}

	/** Plays the tiles pLoopCount times, or for ever when the count is negative. */
	public void animate(final long pFrameDurationMillis, final int pLoopCount, final IAnimationListener pListener) {
		mFrameDurationNanos = Math.max(1, pFrameDurationMillis) * 1000000L;
		mInitialLoopCount = mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mAnimationNanos = 0;
		mCurrentTileIndex = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			if (mListener != null) {
				mListener.onAnimationStarted(this, mInitialLoopCount);
			}
		}
		mAnimationNanos += (long) (pSecondsElapsed * 1000000000L);
		while (mAnimationRunning && mAnimationNanos >= mFrameDurationNanos) {
			mAnimationNanos -= mFrameDurationNanos;
			final int oldTile = mCurrentTileIndex;
			if (oldTile + 1 < mTileCount) {
				mCurrentTileIndex = oldTile + 1;
				if (mListener != null) {
					mListener.onAnimationFrameChanged(this, oldTile, mCurrentTileIndex);
				}
				continue;
			}
			if (mRemainingLoopCount > 0) {
				mRemainingLoopCount--;
			}
			if (mListener != null) {
				mListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
			if (mRemainingLoopCount == 0) {
				mAnimationRunning = false;
				if (mListener != null) {
					mListener.onAnimationFinished(this);
				}
			} else {
				mCurrentTileIndex = 0;
				if (mListener != null) {
					mListener.onAnimationFrameChanged(this, oldTile, 0);
				}
			}
		}
	}
}
