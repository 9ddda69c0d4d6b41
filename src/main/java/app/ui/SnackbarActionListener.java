package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.core.Transformer;

/**
 * Any tap dismisses the bar. action holds the bar's duration. callback runs only for
 * LENGTH_INDEFINITE bars and receives the Snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {

    public final com.google.android.material.snackbar.Snackbar snackbar;
    public final int action;
    public final Transformer callback;

    public SnackbarActionListener(Snackbar snackbar, int action, Transformer callback) {
        this.snackbar = snackbar;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        this.snackbar.dismiss();
        if (action == Snackbar.LENGTH_INDEFINITE) {
            if (callback != null) {
                callback.apply(snackbar);
            }
        }
    }
}
