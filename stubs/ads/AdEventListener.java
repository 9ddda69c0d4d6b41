// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the app's listener for custom messages.
package ads;

public interface AdEventListener {
    void onEvent(AdEvent event);
}
