// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a custom message of a type, for the app's listeners.
package ads;

public final class AdEvent {

    public final String type;
    public final String message;

    public AdEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
