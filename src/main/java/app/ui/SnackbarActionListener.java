/*
 * Click handler that showSnackbar attaches to the bar's view. duration is the value the bar was
 * shown with, so comparing it to LENGTH_INDEFINITE tells whether the bar would ever close by
 * itself.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.core.Transformer;

/**
 * Any tap dismisses the bar. callback runs only for LENGTH_INDEFINITE bars and receives the
 * Snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {

    public final com.google.android.material.snackbar.Snackbar snackbar;
    public final int duration;
    public final Transformer callback;

    public SnackbarActionListener(Snackbar snackbar, int duration, Transformer callback) {
        this.snackbar = snackbar;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        // Dismissal comes before the callback, so the callback receives a bar that is already
        // closing.
        this.snackbar.dismiss();
        if (duration == Snackbar.LENGTH_INDEFINITE) {
            if (callback != null) {
                callback.apply(snackbar);
            }
        }
    }
}
