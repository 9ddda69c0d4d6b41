// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: diagnostic key/value pairs.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class MetadataStore {

    public final Map<String, String> entries = new HashMap<>();
}
