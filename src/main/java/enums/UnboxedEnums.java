package enums;

/**
 * An enum stored as its number 1..n: values(n) lists the numbers, ordinal(v) gives the 0-based
 * position of number v.
 */
public final class UnboxedEnums {

    private UnboxedEnums() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
