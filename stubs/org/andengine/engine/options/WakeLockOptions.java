// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.engine.options;

/**
 * AndEngine has more wake lock options; only this one is here.
 */
public enum WakeLockOptions {
	SCREEN_ON
}
