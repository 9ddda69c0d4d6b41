/*
 * Keeps a static reference to the first ToolbarRegistry constructed; later constructions leave it
 * unchanged.
 */
package widgets;

/** The one registry of the app's toolbars; the first one made is kept. */
public final class ToolbarRegistry {

    public static ToolbarRegistry instance;

    public ToolbarRegistry() {
        if (instance == null) {
            instance = this;
        }
    }
}
