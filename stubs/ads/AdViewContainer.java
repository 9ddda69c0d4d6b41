// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: an ad's container, which accepts the messages addressed to its id.
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import json.JsonStorage;

public final class AdViewContainer extends FrameLayout {

    public final int containerId;
    public final Map<Integer, View> views = new HashMap<>();
    public final Map<Integer, ContentView> contentViews = new HashMap<>();

    public AdViewContainer(Context context, int containerId) {
        super(context);
        this.containerId = containerId;
    }

    public boolean accepts(AdMessage message) {
        return JsonStorage.getInt(message.data, "container_id") == containerId;
    }
}
