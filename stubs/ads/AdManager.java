// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: counts the clicks of each ad session.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class AdManager {

    public final Map<String, Integer> clicks = new HashMap<>();

    public void handleClick(String adSessionId) {
        Integer count = clicks.get(adSessionId);
        clicks.put(adSessionId, count == null ? 1 : count + 1);
    }
}
