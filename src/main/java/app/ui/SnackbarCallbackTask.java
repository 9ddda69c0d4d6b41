/*
 * When run, schedules through `UiThreads.runWithViewsHidden` a step that may pass the stored
 * snackbar to the callback.
 */
package app.ui;

import android.app.Activity;

import app.core.Transformer;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallbackTask implements Runnable {
    public final Activity activity;
    public final int duration;
    public final Transformer callback;

    /**
     * This snackbar is the value handed to the callback, rather than the activity or the duration.
     */
    public final Snackbar snackbar;

    public SnackbarCallbackTask(Activity activity, int duration, Transformer callback, Snackbar snackbar) {
        this.activity = activity;
        this.duration = duration;
        this.callback = callback;
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        // The callback check happens inside the scheduled step, not at the time `run` is called.
        UiThreads.runWithViewsHidden(activity, "J42UT0429D", 100, new Runnable() {
            @Override
            public void run() {
                // An indefinite bar suppresses the callback. Every other duration hands the
                // snackbar to a non-null callback.
                if (duration != Snackbar.LENGTH_INDEFINITE
                        && callback != null) {
                    callback.apply(snackbar);
                }
            }
        });
    }
}
