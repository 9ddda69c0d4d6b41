/*
 * Closes the dialog it was built with as soon as any result is reported.
 */
package app.lifecycle;

import android.content.DialogInterface;

import app.anim.GlobalDialog;

/** Dismisses the dialog when a result arrives. */
public final class DialogDismissListener extends GlobalDialog.DialogCallback {
    public final GlobalDialog dialog;
    public final ManagedActivity owner;

    public DialogDismissListener(ManagedActivity owner, GlobalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(final GlobalDialog dialog, final DialogInterface dialogInterface,
        final DialogResult result) {
        // Dismisses the stored dialog rather than the one passed in, whatever the result value.
        this.dialog.dismiss();
    }
}
