/*
 * Runs once after the seed snackbar and plays a scale-up animation on the network status view to
 * draw attention to it.
 */
package com.symevex.j42randomrangegenerator;

import app.ui.ViewAnimations;

/** After the seed snackbar: points at the status line, which now says Predict. */
public final class SeedSnackbarAction implements Runnable {

    public final ActivityMain main;

    public SeedSnackbarAction(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        ViewAnimations.animateScaleUp(main, main.viewHolder.networkStatus);
    }
}
