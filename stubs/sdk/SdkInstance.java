// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the SDK singleton with its context, options, listeners and request timeout.
package sdk;

import android.content.Context;

import ads.AdEventListener;
import ads.AdManager;
import ads.AdMessage;
import ads.EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SdkInstance {

    private static final SdkInstance instance = new SdkInstance();

    public Context context;
    public long timeoutMs = 30000L;
    public final Map<String, AdEventListener> listeners = new HashMap<>();
    private final Map<String, List<EventListener>> messageListeners = new HashMap<>();
    private final AdManager adManager = new AdManager();

    public static SdkInstance get() {
        return instance;
    }

    public static void addListener(String type, EventListener listener) {
        synchronized (instance.messageListeners) {
            List<EventListener> list = instance.messageListeners.get(type);
            if (list == null) {
                list = new ArrayList<>();
                instance.messageListeners.put(type, list);
            }
            list.add(listener);
        }
    }

    public void configure(Context context) {
        this.context = context;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public void dispatch(AdMessage message) {
        List<EventListener> list;
        synchronized (messageListeners) {
            list = messageListeners.get(message.type);
            list = list == null ? new ArrayList<EventListener>() : new ArrayList<>(list);
        }
        for (EventListener listener : list) {
            listener.onEvent(message);
        }
    }
}
