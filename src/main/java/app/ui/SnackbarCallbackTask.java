package app.ui;

import android.app.Activity;

import app.core.Transformer;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallbackTask implements Runnable {
    public final Activity activity;
    public final int dismissCode;
    public final Transformer callback;

    public final Snackbar snackbar;

    public SnackbarCallbackTask(Activity activity, int dismissCode, Transformer callback, Snackbar snackbar) {
        this.activity = activity;
        this.dismissCode = dismissCode;
        this.callback = callback;
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        // The callback is not run directly but is passed to UiThreads.runWithViewsHidden under
        // this code and the value 100.
        UiThreads.runWithViewsHidden(activity, "J42UT0429D", 100, new Runnable() {
            @Override
            public void run() {
                // A dismiss code of -2 suppresses the callback. Every other code, including other
                // negative ones, hands the snackbar to a non-null callback.
                if (dismissCode != Snackbar.LENGTH_INDEFINITE
                        && callback != null) {
                    callback.apply(snackbar);
                }
            }
        });
    }
}
