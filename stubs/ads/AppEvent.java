// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: an event about a zone, such as a failed request.
package ads;

public final class AppEvent {

    public final String zoneId;

    public AppEvent(String zoneId) {
        this.zoneId = zoneId;
    }
}
