/*
 * Wraps one TtsManager.initialize call as a Runnable, carrying the manager, activity and callback;
 * TtsManager's constructor hands it to UiThreads.startDaemonThread.
 */
package app.tts;

import android.app.Activity;

public final class TtsCallRunnable implements Runnable {
    public final Activity activity;
    public final TtsManager ttsManager;
    public final TtsManager.TtsCallback callback;

    public TtsCallRunnable(final TtsManager ttsManager, final Activity activity, TtsManager.TtsCallback callback) {
        super();
        this.ttsManager = ttsManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ttsManager.initialize(activity, callback);
    }
}
