/*
 * Dialog callback that dismisses the dialog for every result, ignoring both the DialogInterface
 * and the result value it receives.
 */
package app.ui;

import android.content.DialogInterface;

import app.anim.GlobalDialog;

public final class DismissOnlyCallback extends GlobalDialog.DialogCallback {
    public DismissOnlyCallback() {
    }

    @Override // app.anim.GlobalDialog.DialogCallback
    public final void onResult(GlobalDialog dialog, DialogInterface dialogInterface, GlobalDialog.DialogCallback.DialogResult result) {
        dialog.dismiss();
    }
}
