package compat;

/**
 * Final subclass with no members of its own; all behaviour comes from the superclass.
 */
public final class CompatBottomNavView extends e2.e_2 {}
