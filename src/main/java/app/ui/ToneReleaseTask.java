/*
 * Releases the first ToneGenerator in the array, then, holding ToneController.lock, sets toneBusy
 * to FALSE and reports MEDIA_FINISH_SUCCESS to the listener if one was given.
 */
package app.ui;

import android.media.ToneGenerator;

public final class ToneReleaseTask implements Runnable {
    public final ToneGenerator[] generators;
    public final ToneController.ToneListener callback;

    @Override
    public final void run() {
        this.generators[0].release();
        // The listener runs while the lock is held.
        synchronized (ToneController.lock) {
            ToneController.toneBusy = Boolean.FALSE;
            if (this.callback != null) {
                this.callback.onFinished(ToneController.ToneResult.MEDIA_FINISH_SUCCESS);
            }
        }
    }

    public ToneReleaseTask(ToneGenerator[] generators, ToneController.ToneListener callback) {
        this.generators = generators;
        this.callback = callback;
    }
}
