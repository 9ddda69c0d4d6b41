/*
 * Cancel-button click handler for the dialogs built by DialogHelper. A click hands a Runnable to
 * ViewAnimations.animatePressThen, and that Runnable calls onCancel on the listener and then
 * dismisses the dialog, which is the same instance the matching confirm handler holds.
 */
package app.ui;

import android.view.View;

import app.anim.GlobalDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final DialogHelper.DialogListener choice;
    public final GlobalDialog dialog;

    public CancelClickListener(DialogHelper.DialogListener dialogListener, GlobalDialog globalDialog) {
        this.choice = dialogListener;
        this.dialog = globalDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewAnimations.animatePressThen(view, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CancelClickListener.this.cancelAndDismiss();
            }
        });
    }

    private void cancelAndDismiss() {
        this.choice.onCancel();
        this.dialog.dismiss();
    }
}
