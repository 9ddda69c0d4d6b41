/*
 * Computes a linear interpolation between two values over a time span, held at the ends.
 */
package app.ui;

/**
 * Value along a timed transition.
 */
public final class Easing {

    private Easing() {
    }

    /**
     * Linear interpolation from startValue at startTime to endValue at endTime; times outside the
     * span give the end values.
     */
    public static double interpolate(long now, long startTime, long endTime, double startValue, double endValue) {
        // Checked first so that a zero or negative span never divides: at or before startTime it
        // gives startValue, and any later time gives endValue.
        if (now <= startTime || endTime <= startTime) {
            return now <= startTime ? startValue : endValue;
        }
        if (now >= endTime) {
            return endValue;
        }
        // E.g. now 150 in the span 100..200 going from 0 to 10 gives 0 + 10 * 50 / 100 = 5.
        return startValue + (endValue - startValue) * (now - startTime) / (double) (endTime - startTime);
    }
}
