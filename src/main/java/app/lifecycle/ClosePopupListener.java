/*
 * Dialog callback holding the activity whose popup it closes; onResult looks at neither the dialog
 * nor the result value.
 */
package app.lifecycle;

import android.content.DialogInterface;

import app.anim.GlobalDialog;

/** Releases the activity's popup once the dialog shown in it reports a result. */
public final class ClosePopupListener extends GlobalDialog.DialogCallback {
    public final ManagedActivity owner;

    public ClosePopupListener(ManagedActivity owner) {
        this.owner = owner;
    }

    /**
     * Dismisses the activity's popup, whatever the result.
     */
    @Override
    public final void onResult(final GlobalDialog dialog, final DialogInterface dialogInterface,
        final DialogResult result) {
        owner.popup.dismiss();
    }
}
