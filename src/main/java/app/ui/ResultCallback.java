/*
 * Sits in a chain of Transformers: apply logs the boolean and then passes the same value on,
 * returning null because its own result type is Void.
 */
package app.ui;

import android.app.Activity;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.anim.EventLogger;
import app.core.Transformer;

/**
 * Receives the start-up network test's result (true when a DNS server answered), records it as
 * the TEST_NET debug string and hands it on to next.
 */
public final class ResultCallback implements Transformer<Void, Boolean> {

    public final Activity activity;
    public final J42ApplicationMain_DATA appData;
    public final Transformer next;

    public ResultCallback(Activity activity, J42ApplicationMain_DATA appData, Transformer next) {
        this.activity = activity;
        this.appData = appData;
        this.next = next;
    }

    @Override
    public Void apply(Boolean reachable) {
        // Recorded before forwarding, so the debug string is kept even if next throws.
        // String.valueOf turns a null result into "null".
        EventLogger.getInstance().recordDebugString(appData, "TEST_NET", String.valueOf(reachable));
        next.apply(reachable);
        return null;
    }
}
