package compat;

/**
 * Final class with no members of its own.
 */
public final class CompatBottomNavView {}
