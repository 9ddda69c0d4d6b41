/*
 * Checks divideRounded's half-way rounding with remainders near the int limit.
 */
package intmath;

import static org.junit.Assert.assertEquals;

import java.math.RoundingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntMathTest {
    @Test
    public void halfRoundingComparesTheRemainderWithoutOverflowing() {
        // Twice the remainder 2e9 does not fit in an int; it still counts as more than half of 2.1e9.
        assertEquals(1, IntMath.divideRounded(2_000_000_000, 2_100_000_000, RoundingMode.HALF_UP));
        // -2e9 / 2.1e9 truncates to 0 with remainder -2e9, beyond half, so even HALF_DOWN gives
        // -1.
        assertEquals(-1, IntMath.divideRounded(-2_000_000_000, 2_100_000_000, RoundingMode.HALF_DOWN));
        // 1e9 / 2e9 is an exact tie; HALF_EVEN picks the even neighbour 0.
        assertEquals(0, IntMath.divideRounded(1_000_000_000, 2_000_000_000, RoundingMode.HALF_EVEN));
    }
}
