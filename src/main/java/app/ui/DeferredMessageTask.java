/*
 * Holds the arguments for a snackbar message and passes them unchanged to
 * `MessageDisplay.showSnackbar` when run, so showing the message can be handed around as a task.
 */
package app.ui;

import android.app.Activity;

import app.core.Transformer;

public final class DeferredMessageTask implements Runnable {
    public final Activity activity;
    public final int durationMs;
    public final String text;
    public final Transformer callback;

    public DeferredMessageTask(Activity activity, int durationMs, String text, Transformer callback) {
        this.activity = activity;
        this.durationMs = durationMs;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageDisplay.showSnackbar(activity, durationMs, text, callback);
    }
}
