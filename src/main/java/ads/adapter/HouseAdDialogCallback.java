/*
 * Dialog callback for house ads. onShow flags the owner's loader and clears the window background;
 * onResult closes the dialog and then runs the stored action.
 */
package ads.adapter;

import android.content.DialogInterface;
import android.graphics.Color;

import app.anim.GlobalDialog;

/**
 * Marks the owner's loader as having shown a dialog, and runs the dismiss action once the user
 * answers.
 */
public final class HouseAdDialogCallback extends GlobalDialog.DialogCallback {

  public final HouseAdController owner;
  public final Runnable dismissAction;

  public HouseAdDialogCallback(final HouseAdController owner, final Runnable dismissAction) {
    this.owner = owner;
    this.dismissAction = dismissAction;
  }

  @Override
  public final void onShow(final androidx.appcompat.app.AlertDialog dialog) {
    // The flag is set on show, not on result, so it stays true after the dialog is dismissed.
    owner.adViewLoader.dialogShown = true;
    // Makes the decor view transparent so that only the dialog's own content is drawn.
    dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public final void onResult(
      final GlobalDialog dialog, final DialogInterface dialogInterface,
      final DialogResult dialogResult) {
    // The dialog is dismissed before the action runs, whatever the result; dialogResult itself is
    // never read.
    dialog.dismiss();
    dismissAction.run();
  }

}
