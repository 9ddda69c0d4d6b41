package legacy;

import n3.a_2;

/**
 * Legacy alias of {@link n3.a_2}.
 */
@Deprecated
public final class LegacyBottomNavAlias extends a_2 {}
