/*
 * Runnable that removes the overlay's busy view on a later pass of the view's message queue. It
 * then sets busyView to null so showBusy can add a new one. If an onDone runnable is set, it is
 * posted after the removal.
 */
package app.velnotix;

import android.view.View;

/**
 * Task to remove the busy view from the parent and clean up.
 */
public final class RemoveViewTask implements Runnable {

    public final ConnectorOverlay.OverlayManager oh;
    public final Runnable onDone;

    /**
     * Creates the task without a follow-up runnable.
     */
    public RemoveViewTask( final ConnectorOverlay.OverlayManager oh ) {
        this.oh = oh;
        this.onDone = null;
    }
    @Override
    public void run() {
        // View.post runs the removal on the UI thread, so run can be called from any thread.
        oh.overlay.post(new Runnable() {
            @Override
            public void run() {
                View busyView = oh.overlay.busyView;
                // When there is no busy view, nothing is removed and onDone does not run.
                if (busyView != null) {
                    oh.overlay.removeView(busyView);
                    oh.overlay.busyView = null;
                    if ( onDone != null ) {
                        // onDone is posted again, so it runs on a later pass, after the removal.
                        oh.overlay.post(new Runnable() {
                            @Override
                            public void run() {
                                onDone.run();
                            }
                        });
                    }
                }
            }
        });
    };
}
