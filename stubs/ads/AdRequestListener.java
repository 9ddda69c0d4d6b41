// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: hears about the failure of an ad request.
package ads;

public interface AdRequestListener {
    void onRequestFailed(AppEvent event);
}
