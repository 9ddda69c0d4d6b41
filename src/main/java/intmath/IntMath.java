/*
 * Integer division and base-2 logarithm, each rounded by an explicit RoundingMode. divideRounded
 * takes Java's truncated quotient and remainder, then decides by mode whether to move the quotient
 * one step toward the sign of the exact result. log2Rounded gets the floor from the count of
 * leading zeros and adjusts it per mode.
 */
package intmath;

import java.math.RoundingMode;
import java.util.Objects;

import mathsupport.MathSupport;

public final class IntMath {
  public static int divideRounded(int top, int bottom, RoundingMode mode) {
    // reading the field makes sure MathSupport is initialized
    int flag = MathSupport.flag;
    Objects.requireNonNull(mode);
    if (bottom == 0) {
      throw new ArithmeticException("/ by zero"); 
    }

    // Java division truncates toward zero, so the remainder carries top's sign; -7 / 2 gives
    // quotient -3 and remainder -1.
    int quotient = top / bottom;
    int remainder = top - bottom * quotient;

    if (remainder == 0) {
      return quotient;
    }

    // XOR sets the top bit only when the signs differ, and the arithmetic shift spreads it into -1
    // or 0; OR with 1 then gives -1 or 1. For -7 and 2 it is -1.
    int signum = 1 | ((top ^ bottom) >> (Integer.SIZE - 1));
    boolean increment;
    switch (mode) {
      case UNNECESSARY:
        // A zero remainder has already returned, so UNNECESSARY always throws here.
        increment = remainder == 0; 
        if (!increment) {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
        increment = false;
        break;
      case DOWN:
        increment = false;
        break;
      case UP:
        increment = true;
        break;
      case CEILING:
        increment = signum > 0;
        break;
      case FLOOR:
        increment = signum < 0;
        break;
      case HALF_EVEN:
      case HALF_DOWN:
      case HALF_UP:
        int absRem = Math.abs(remainder);
        // Compares |rem| with |bottom| - |rem|, which is 2|rem| against |bottom| without doubling;
        // for 7 / 2 the remainder is 1 and the result is 0, a tie, and HALF_EVEN sees odd quotient
        // 3 and rounds to 4.
        int cmpRemToHalfDivisor = absRem - (Math.abs(bottom) - absRem);
        if (cmpRemToHalfDivisor == 0) {
          increment =
              (mode == RoundingMode.HALF_UP) || ((mode == RoundingMode.HALF_EVEN) & ((quotient & 1) != 0));
        } else {
          increment = cmpRemToHalfDivisor > 0;
        }
        break;
      default:
        throw new AssertionError();
    }
    // Adding signum moves away from zero; -7 / 2 under FLOOR has quotient -3 and signum -1, so the
    // result is -4.
    return increment ? quotient + signum : quotient;
  }

  public static int log2Rounded(int x, final RoundingMode mode){
    if (x <= 0) {
      throw new IllegalArgumentException("x" + " (" + x + ") must be > 0");
    }
    switch (mode) {
      case UNNECESSARY:
        // x & (x - 1) clears the lowest set bit, which leaves zero only for a power of two.
        final boolean powerOfTwo = x > 0 & (x & (x - 1)) == 0;
        if (!powerOfTwo) {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
        break;
      case FLOOR:
      case DOWN:
        break;
      case CEILING:
      case UP:
        // For x = 5, x - 1 = 4 has 29 leading zeros, giving 3, and 2^3 = 8 is at least 5; for x =
        // 1 the count is 32, giving 0.
        return Integer.SIZE - Integer.numberOfLeadingZeros(x - 1);
      case HALF_DOWN:
      case HALF_UP:
      case HALF_EVEN:
        // Index of the highest set bit; x = 5 has 29 leading zeros, so logFloor is 2.
        final int logFloor = Integer.SIZE - 1 - Integer.numberOfLeadingZeros(x);
        // 0xB504F333 holds the leading bits of sqrt(2); one is added when x lies above sqrt(2) * 2^logFloor
        final int halfPower = 0xB504F333 >>> (Integer.SIZE - 1 - logFloor);
        // The shift takes the sign bit, which is 1 only when x is above halfPower, and the double
        // complement changes nothing. For x = 5, halfPower is 5, so the result stays 2; for x = 6
        // it becomes 3.
        return logFloor + (~~(halfPower - x) >>> 31);
      default:
        throw new AssertionError();
    }
    // UNNECESSARY (after the power-of-two check), FLOOR and DOWN all end here with the floor of
    // the logarithm.
    return Integer.SIZE - 1 - Integer.numberOfLeadingZeros(x);
  }
}
