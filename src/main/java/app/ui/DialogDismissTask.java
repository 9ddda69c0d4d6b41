/*
 * Runnable that dismisses a dialog and then runs the follow-up action if one was given. The
 * dismissal always comes first.
 */
package app.ui;

import android.app.Dialog;

public final class DialogDismissTask implements Runnable {

    public final Dialog dialog;
    public final Runnable onDismiss;

    public DialogDismissTask(Dialog dialog, Runnable onDismiss) {
        this.dialog = dialog;
        this.onDismiss = onDismiss;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
