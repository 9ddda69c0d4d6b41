/*
 * Deferred task that either restores the indeterminate drawable a ProgressBarManager captured when
 * it was built, or clears it with null, according to the flag fixed at construction.
 */
package com.symevex.android42.types.android;

public final class IndeterminateToggle implements Runnable {

    public final boolean indeterminate;
    public final J42ProgressBar_LED.ProgressBarManager manager;

    public IndeterminateToggle(J42ProgressBar_LED.ProgressBarManager progressBarManager, boolean indeterminate) {
        this.manager = progressBarManager;
        this.indeterminate = indeterminate;
    }

    @Override
    public final void run() {
        if (indeterminate) {
            manager.progressBar.setIndeterminateDrawable(manager.indeterminateDrawable);
        } else {
            manager.progressBar.setIndeterminateDrawable(null);
        }
    }
}
