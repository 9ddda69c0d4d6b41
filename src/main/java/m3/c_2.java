package m3;

/**
 * A shortened library name that neither legacy.LegacyBottomNavViewAlias nor the libraries on the class path place: a class
 * with no members, the plainest type legacy.LegacyBottomNavViewAlias can extend.
 */
public class c_2 {
}
