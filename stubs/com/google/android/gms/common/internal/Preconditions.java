// Stand-in for Google Play services Base: com.google.android.gms.common.internal.Preconditions (members used).
package com.google.android.gms.common.internal;

import android.text.TextUtils;

/** Argument and state checks. */
public final class Preconditions {
  private Preconditions() {
  }

  /** Returns the string; throws IllegalArgumentException with the message when it is null or empty. */
  public static String checkNotEmpty(String string, Object errorMessage) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return string;
  }

  /** Throws IllegalStateException with the message when the expression is false. */
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
