/*
 * Dialog callback that dismisses the dialog for any result and afterwards runs onDismiss if it is
 * non-null. Dismiss always happens first, so the runnable runs after the dialog has been
 * dismissed.
 */
package app.ui;

import android.content.DialogInterface;

import app.anim.GlobalDialog;

public final class DismissRunnableCallback extends GlobalDialog.DialogCallback {
    public final Runnable onDismiss = null;

    public DismissRunnableCallback() {
    }

    @Override // app.anim.GlobalDialog.DialogCallback
    public final void onResult(GlobalDialog dialog, DialogInterface dialogInterface, GlobalDialog.DialogCallback.DialogResult result) {
        dialog.dismiss();
        Runnable runnable = this.onDismiss;
        if (runnable != null) {
            runnable.run();
        }
    }
}
