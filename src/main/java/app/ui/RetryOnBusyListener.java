/*
 * Reacts to a tone result. Only MEDIA_FINISH_BUSY with retryOnBusy set starts a daemon
 * ContextRetryTask for this listener; every other result is ignored.
 */
package app.ui;

import android.content.Context;

public final class RetryOnBusyListener implements ToneController.ToneListener {
	public final boolean retryOnBusy;
	public final Context context;
	public final int toneId;

	public RetryOnBusyListener(boolean retryOnBusy, Context context, int toneId) {
		this.retryOnBusy = retryOnBusy;
		this.context = context;
		this.toneId = toneId;
	}

	@Override
	public final void onFinished(ToneController.ToneResult status) {
		if (status == ToneController.ToneResult.MEDIA_FINISH_BUSY) {
			if (retryOnBusy) {
				UiThreads.startDaemonThread(500L, new ContextRetryTask(this));
			}
		}
	}
}
