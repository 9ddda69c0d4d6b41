/*
 * Maps each drawn zodiac value to the symbol and the name resource shown for it. The order of the
 * constants is the mapping itself, so reordering them changes which sign each draw gives.
 */
package com.symevex.j42randomrangegenerator;

/** The twelve zodiac signs that the extra tube of Toto Zodiac draws, in draw-value order (0-11). */
public enum Zodiac {
    ARIES("♈", R.string.app_text_zodiac_aries),
    TAURUS("♉", R.string.app_text_zodiac_taurus),
    GEMINI("♊", R.string.app_text_zodiac_gemini),
    CANCER("♋", R.string.app_text_zodiac_cancer),
    LEO("♌", R.string.app_text_zodiac_leo),
    VIRGO("♍", R.string.app_text_zodiac_virgo),
    LIBRA("♎", R.string.app_text_zodiac_libra),
    SCORPIO("♏", R.string.app_text_zodiac_scorpio),
    SAGITTARIUS("♐", R.string.app_text_zodiac_sagittarius),
    CAPRICORN("♑", R.string.app_text_zodiac_capricorn),
    AQUARIUS("♒", R.string.app_text_zodiac_aquarius),
    PISCES("♓", R.string.app_text_zodiac_pisces);

    /** What the tube and the history show. */
    public final String symbol;
    /** The sign's name, as shown below the tube and spoken. */
    public final int nameRes;

    Zodiac(String symbol, int nameRes) {
        this.symbol = symbol;
        this.nameRes = nameRes;
    }

    /**
     * Indexes values() directly: 0 gives ARIES and 11 gives PISCES, and anything outside 0-11
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Zodiac fromValue(int value) {
        return values()[value];
    }
}
