package legacy;

/**
 * Deprecated class with no members of its own.
 */
@Deprecated
public final class LegacyBottomNavAlias {}
