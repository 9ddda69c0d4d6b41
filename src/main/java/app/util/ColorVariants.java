/*
 * Converts between 1-based variant numbers and 0-based indices; ordinal is the inverse of the
 * index used by values.
 */
package app.util;

/**
 * The color variants as plain numbers 1..n (an enum stored as its number): values(n) lists them,
 * ordinal(v) gives each one's 0-based position.
 */
public final class ColorVariants {

	/** The variant numbers 1..count. */
	public static int[] values(int count) {
		// A count of 0 gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = i + 1;
		}
		return values;
	}

	/** The 0-based position of variant number v. */
	public static int ordinal(int v) {
		return v - 1;
	}
}
