package compat;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Final class with no members of its own.
 */
@VisibleForTesting
public final class CompatBottomNavImpl {}
