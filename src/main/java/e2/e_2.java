package e2;

/**
 * A shortened library name that neither compat.CompatBottomNavView nor the libraries on the class path place: a class
 * with no members, the plainest type compat.CompatBottomNavView can extend.
 */
public class e_2 {
}
