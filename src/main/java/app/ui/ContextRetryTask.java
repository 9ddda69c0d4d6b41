/*
 * When run, replays the stored listener's tone through ToneController.playTone, passing a new
 * RetryOnBusyListener built from the same retry flag, context and tone id.
 */
package app.ui;

import android.content.Context;

public final class ContextRetryTask implements Runnable {
    public final RetryOnBusyListener task;

    public ContextRetryTask(RetryOnBusyListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Context context = this.task.context;
        int toneId = this.task.toneId;
        boolean retryOnBusy = this.task.retryOnBusy;
        ToneController.playTone(toneId, new RetryOnBusyListener(retryOnBusy, context, toneId));
    }
}
