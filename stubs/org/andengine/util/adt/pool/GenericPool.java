// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

/** Keeps recycled items and hands them out again before allocating new ones. */
public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = this.mAvailableItems.pollLast();
		return (item != null) ? item : this.onAllocatePoolItem();
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.addLast(pItem);
	}
}
