/*
 * Okay-button click handler paired with CancelClickListener over the same dialog. After handing a
 * Runnable to ViewAnimations.animatePressThen, it calls onConfirm on the listener and only then
 * dismisses the dialog, so the confirm callback runs before dismiss.
 */
package app.ui;

import android.view.View;

import app.anim.GlobalDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogHelper.DialogListener choice;
    public final GlobalDialog dialog;

    public ConfirmClickListener(DialogHelper.DialogListener dialogListener, GlobalDialog globalDialog) {
        this.choice = dialogListener;
        this.dialog = globalDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewAnimations.animatePressThen(view, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConfirmClickListener.this.confirmAndDismiss();
            }
        });
    }

    private void confirmAndDismiss() {
        this.choice.onConfirm();
        this.dialog.dismiss();
    }
}
