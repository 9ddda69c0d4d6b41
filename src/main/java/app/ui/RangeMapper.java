/*
 * Offers a stateless linear range mapping plus one Random instance shared across the app.
 */
package app.ui;

import java.util.Random;

/** Linear mapping of a value between two ranges, and the app's shared random generator. */
public final class RangeMapper {
	/** Shared generator for picks that need no seed of their own. */
	public static final Random random = new Random();

	/**
	 * Maps value from [inMin, inMax] onto [outMin, outMax]. Not clamped: values outside the input
	 * range land outside the output range. For example 50 in [0, 100] onto [0, 20] gives 10.
	 */
	public static double map(double value, double inMin, double inMax, double outMin, double outMax) {
		// Equal inMin and inMax divide by zero in double arithmetic, giving an infinite value or
		// NaN instead of an exception. Reversed output bounds invert the mapping.
		return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
	}
}
