/*
 * Acts as a callback that, on true, schedules two DebugDataUpdateTask runs through
 * UiThreads.runWhenAlive. One covers the data object's meta-data counters and strings, the other
 * its debug counters and strings. On false it records a program error instead.
 */
package app.anim;

import android.app.Activity;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.ui.UiThreads;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.util.HashMap;
import java.util.Map;

public final class MetaDataUpdateTask implements Transformer {
    public final EventLogger logger;
    public final J42ApplicationMain_DATA data;
    public final Activity activity;
    public final String eventName;
    public final int mode;
    public final String message;

    public MetaDataUpdateTask(EventLogger eventLogger, J42ApplicationMain_DATA data, Activity activity, String eventName, int mode, String message) {
        logger = eventLogger;
        this.data = data;
        this.activity = activity;
        this.eventName = eventName;
        this.mode = mode;
        this.message = message;
    }

    @Override // app.core.Transformer
    public Object apply(Object obj) {
        // The argument must be a Boolean, and this unboxing sits outside the try, so null or
        // another type throws to the caller.
        if (((Boolean) obj).booleanValue()) {
            try {
                if (data != null) {
                    HashMap<String, Long> retrieveMetaDataCounters = data.getJ42MetaDataCounters();
                    HashMap<String, Map<String, Long>> retrieveMetaDataStrings = data.getJ42MetaDataStrings();
                    Activity activity2 = activity;
                    // The meta-data task is passed 5000L and the debug task 15000L; both tasks
                    // share this task and the activity.
                    UiThreads.runWhenAlive(activity2, "J42HA0372D", 5000L, new DebugDataUpdateTask(this, retrieveMetaDataCounters, retrieveMetaDataStrings));
                    HashMap<String, Long> retrieveDebugDataCounters = data.getJ42DebugDataCounters();
                    HashMap<String, Map<String, Long>> retrieveDebugDataStrings = data.getJ42DebugDataStrings();
                    UiThreads.runWhenAlive(activity2, "J42HA0398D", 15000L, new DebugDataUpdateTask(this, retrieveDebugDataCounters, retrieveDebugDataStrings));
                } else {
                    // A null data object is only logged, and no task is scheduled.
                    Logger2.error(new AppException("J42HA0226D: No Data"));
                }
            } catch (Exception e) {
                Logger2.error("J42HA0229E: MetaData update failed.", e);
            }
        } else {
            logger.recordProgramError(data, "J42HA0329E");
        }
        // Always returns null; the result carries no value.
        return null;
    }
}
