// Stand-in for Google Play services Base: com.google.android.gms.common.util.Strings (members used).
package com.google.android.gms.common.util;

/** String helpers. */
public final class Strings {
  private Strings() {
  }

  /** True for null, empty or whitespace-only strings. */
  public static boolean isEmptyOrWhitespace(String string) {
    return string == null || string.trim().isEmpty();
  }
}
