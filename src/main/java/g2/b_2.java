package g2;

/**
 * A shortened library name that neither compat.CompatBottomNavBase nor the libraries on the class path place: an
 * interface with no methods, the plainest type compat.CompatBottomNavBase can implement.
 */
public interface b_2 {
}
