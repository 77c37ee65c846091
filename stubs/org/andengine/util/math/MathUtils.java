// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	/** Shared source of randomness; tests may replace or seed it. */
	public static Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A random int from pMin to pMax, both included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float atan2(final float pY, final float pX) {
		return (float) Math.atan2(pY, pX);
	}
}
