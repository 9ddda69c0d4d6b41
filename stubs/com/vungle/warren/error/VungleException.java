// Stand-in for the Vungle SDK (com.vungle.warren.error.VungleException).
package com.vungle.warren.error;

public final class VungleException extends Exception {

    public static final int NO_SERVE = 1;
    public static final int INCORRECT_ARGUMENTS = 16;
    public static final int INVALID_SIZE = 28;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
    }
}
