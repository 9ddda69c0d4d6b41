// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: an item on display, and the callback of those who follow it.
package ads;

public final class DisplayItem {

    public interface Callback {
    }
}
