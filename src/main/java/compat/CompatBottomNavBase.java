package compat;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Final class with no members of its own; it only implements the interface.
 */
@VisibleForTesting
public final class CompatBottomNavBase implements g2.b_2 {}
