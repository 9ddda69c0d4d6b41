// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the open ad sessions and the pending requests, by session id.
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdSessionManager {

    public final Map<String, Object> sessions = new ConcurrentHashMap<>();
    public final Map<String, AdRequestListener> requests = new ConcurrentHashMap<>();
}
