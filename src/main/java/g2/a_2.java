package g2;

/**
 * A shortened library name that neither compat.CompatBottomNavImpl nor the libraries on the class path place: an
 * interface with no methods, the plainest type compat.CompatBottomNavImpl can implement.
 */
public interface a_2 {
}
