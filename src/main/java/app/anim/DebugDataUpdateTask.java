/*
 * Runnable that builds one analytics Bundle and sends it under the eventName of the given
 * MetaDataUpdateTask, using that task's activity to get the FirebaseAnalytics instance.
 */
package app.anim;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one set of counters (meta data or debug data) to analytics as one event named after the
 * screen: each counter is a parameter, and each string count is a parameter "group:key". The
 * parameters "flavor" and "mode" carry the task's message and mode.
 */
public final class DebugDataUpdateTask implements Runnable {
    public final MetaDataUpdateTask task;
    public final HashMap<String, Long> counters;
    public final HashMap<String, Map<String, Long>> strings;

    public DebugDataUpdateTask(MetaDataUpdateTask task, HashMap<String, Long> counters, HashMap<String, Map<String, Long>> strings) {
        this.task = task;
        this.counters = counters;
        this.strings = strings;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString("flavor", task.message);
        params.putLong("mode", task.mode);
        for (Map.Entry<String, Long> counter : counters.entrySet()) {
            // Counters are written after flavor and mode, so a counter named flavor or mode
            // replaces that value in the Bundle.
            params.putLong(counter.getKey(), counter.getValue());
        }
        for (Map.Entry<String, Map<String, Long>> group : strings.entrySet()) {
            for (Map.Entry<String, Long> count : group.getValue().entrySet()) {
                // For example, group screen with key open counting 3 becomes the parameter
                // screen:open = 3.
                params.putLong(group.getKey() + ":" + count.getKey(), count.getValue());
            }
        }
        FirebaseAnalytics.getInstance(task.activity).logEvent(task.eventName, params);
    }
}
