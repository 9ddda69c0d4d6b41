// Stand-in for Google Play services Base: com.google.android.gms.common.util.VisibleForTesting.
package com.google.android.gms.common.util;

/** Marks code whose visibility is wider than it needs to be, for tests. */
public @interface VisibleForTesting {
}
