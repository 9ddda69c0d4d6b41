/*
 * Transformer fed the outcome of a network check; it forwards to EventLogger with the stored
 * activity and data.
 */
package app.anim;

import android.app.Activity;

import app.core.Transformer;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Applied with the network check's result: true records the screen's event (counters and
 * analytics), false records EVENT_NO_NETWORK.
 */
public final class EventTask implements Transformer<Void, Boolean> {
    public final EventLogger logger;
    public final J42ApplicationMain_DATA data;
    public final Activity activity;
    public final String screenName;
    public final int mode;

    public EventTask(EventLogger logger, J42ApplicationMain_DATA data, Activity activity, String screenName, int mode) {
        this.logger = logger;
        this.data = data;
        this.activity = activity;
        this.screenName = screenName;
        this.mode = mode;
    }

    @Override
    public Void apply(Boolean ready) {
        // ready is unboxed here, so a null Boolean throws a NullPointerException.
        if (ready) {
            // The name joins screen and mode; for example, screen MAIN and mode 2 give
            // EVENT_MAIN_2, recorded with a count of 1.
            logger.recordEvent(activity, data, "EVENT_" + screenName + "_" + mode, 1L);
        } else {
            logger.recordProgramCheck(activity, data, "EVENT_NO_NETWORK");
        }
        return null;
    }
}
