package legacy;

import m3.c_2;

/**
 * Legacy alias of {@link m3.c_2}.
 */
@Deprecated
public final class LegacyBottomNavViewAlias extends c_2 {}
