package n3;

/**
 * A shortened library name that neither legacy.LegacyBottomNavAlias nor the libraries on the class path place: a class
 * with no members, the plainest type legacy.LegacyBottomNavAlias can extend.
 */
public class a_2 {
}
