/*
 * Dialog listener that ignores confirm and, on cancel, opens `url` with an `ACTION_VIEW` intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * When Cancel button is clicked, an attempt to open a web page will be made.
 */
public final class OpenUrlCallbackTask implements DialogHelper.DialogListener {
    public final String url;

    public final Activity activity;

    public OpenUrlCallbackTask(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));

        // If no activity can be started for the intent, a missing-handler dialog is shown instead.
        if (!IntentLauncher.tryStartActivity(this.activity, intent, null, null)) {
            DialogHelper.showMissingHandlerDialog(
                    this.activity, "J42MO2098D:", null);
        }
    }
}
