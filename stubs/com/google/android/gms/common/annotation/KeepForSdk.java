// Stand-in for Google Play services Base: com.google.android.gms.common.annotation.KeepForSdk.
package com.google.android.gms.common.annotation;

/** Marks code kept for use by other Play services SDKs. */
public @interface KeepForSdk {
}
