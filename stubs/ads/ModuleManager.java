// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the loaded modules by id.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class ModuleManager {

    public final Map<Integer, Object> modules = new HashMap<>();

    public void removeModule(int id) {
        modules.remove(id);
    }
}
