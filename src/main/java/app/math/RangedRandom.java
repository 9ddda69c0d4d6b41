/*
 * Draws random values from a set of ranges held as {min, max} pairs, using one shared Random.
 */
package app.math;

import java.util.Random;

/** Random numbers drawn from one of several {min, max} ranges, each range equally likely. */
public final class RangedRandom {
	public final double[][] ranges;
	public final Random random = new Random();

	public RangedRandom(double[][] ranges) {
		this.ranges = ranges;
	}

	/** A value in [min, max) of a randomly chosen range. */
	public float nextFloat() {
		// Each range is picked with equal chance, whatever its width.
		double[] range = ranges[random.nextInt(ranges.length)];
		return (float) (range[0] + random.nextDouble() * (range[1] - range[0]));
	}

	/** A whole number in [min, max] of a randomly chosen range. */
	public int nextInt() {
		double[] range = ranges[random.nextInt(ranges.length)];
		int min = (int) range[0];
		// Both bounds are cut to whole numbers toward zero: {2.7, 5.9} gives 2 + nextInt(4), so a
		// value from 2 to 5.
		return min + random.nextInt((int) range[1] - min + 1);
	}
}
