/*
 * Keeps usage counters inside the data object and forwards events to EventLog. Event methods add
 * to a per-event meta counter and a shared common counter (EVENT_APP or EVENT_USER), then log the
 * event once per count. Program errors instead bump a nested debug-string tally. Each counter
 * write catches and logs its own exceptions, so a null data object or map does not reach the
 * caller.
 */
package app.anim;

import android.content.Context;

import app.core.AppException;
import app.log.Logger2;
import app.event.EventLog;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.util.HashMap;
import java.util.Map;

public final class EventLogger {
    public static EventLogger instance;

    /**
     * Returns the last constructed logger, or builds one, which the constructor then stores as the
     * shared instance.
     */
    public static EventLogger getInstance() {
        return instance != null ? instance : new EventLogger();
    }

    public EventLogger() {
        instance = this;
    }

    /**
     * For count 3, the meta counter for event and EVENT_APP both grow by 3 and EventLog gets three
     * calls; count 0 adds 0 to both counters and logs nothing.
     */
    public final void recordEvent(Context context, J42ApplicationMain_DATA data, String event, long count) {
        recordMetaCounter(data, event, count);
        recordCommonCounter(data, "EVENT_APP", count);
        for (int i = 0; i != count; i++) {
            EventLog.logEvent(context, event);
        }
    }

    public final void recordProgramCheck(Context context, J42ApplicationMain_DATA data, String event) {
        recordEvent(context, data, event, 1L);
    }

    public final void recordMetaCounter(J42ApplicationMain_DATA data, String key, long amount) {
        try {
            if (data != null) {
                addToCounter(key, data.getJ42MetaDataCounters(), amount);
            } else {
                Logger2.error(new AppException("J42HA0069E: Null Data"));
            }
        } catch (Exception e) {
            Logger2.error("J42HA0072E:", e);
        }
    }

    public final void recordCommonCounter(J42ApplicationMain_DATA data, String key, long amount) {
        try {
            if (data != null) {
                addToCounter(key, data.getJ42CommonDataCounters(), amount);
            } else {
                Logger2.error(new AppException("J42HA0085E: Null Data"));
            }
        } catch (Exception e) {
            Logger2.error("J42HA0088E:", e);
        }
    }

    /**
     * Tallies the code under the PROG_CHK debug group and writes it to the debug log, without any
     * EventLog call.
     */
    public final void recordProgramError(J42ApplicationMain_DATA data, String code) {
        recordDebugString(data, "PROG_CHK", code);
        Logger2.debug("J42HA0078D: PROGRAM_CHECK:" + code);
    }

    public final void recordUserEvent(Context context, J42ApplicationMain_DATA data, String event) {
        recordMetaCounter(data, event, 1L);
        recordCommonCounter(data, "EVENT_USER", 1L);
        for (int i = 0; i != 1; i++) {
            EventLog.logEvent(context, event);
        }
    }

    /**
     * Two-level tally: group selects an inner map, created empty on first use, and the count for
     * key starts at 1 and then rises by 1 per call.
     */
    public final void recordDebugString(J42ApplicationMain_DATA data, String group, String key) {
        try {
            if (data != null) {
                Map<String, Map<String, Long>> mapJ42DebugDataStrings = data.getJ42DebugDataStrings();
                Map<String, Long> hashMap = mapJ42DebugDataStrings.get(group);
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                    mapJ42DebugDataStrings.put(group, hashMap);
                }
                Long l = hashMap.get(key);
                hashMap.put(key, Long.valueOf(l == null ? 1L : l + 1));
            } else {
                Logger2.error(new AppException("J42HA0111E: Null Data"));
            }
        } catch (Exception e) {
            Logger2.error("J42HA0114E:", e);
        }
    }

    /**
     * Adds amount to the stored value, treating a missing key as 0: stored 4 plus amount 3 stores
     * 7. A null map throws inside the try and is only logged.
     */
    public final void addToCounter(String key, Map<String, Long> map, long amount) {
        try {
            Long total = 0L;
            Long stored = map.get(key);
            if (stored != null) {
                total = stored;
            }
            map.put(key, Long.valueOf(total + amount));
        } catch (Exception e) {
            Logger2.error("J42HA0143E:", e);
        }
    }
}
