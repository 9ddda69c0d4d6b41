/*
 * Dialog callback that, with its fields set as they are here, changes nothing on show or configure
 * and dismisses the owning GlobalDialog when a result arrives.
 */
package app.anim;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DismissableDialogCallback
extends GlobalDialog.DialogCallback {

  public final boolean persistent = false;
  
  public final GlobalDialog.DialogCallback delegate = null;
  
  public DismissableDialogCallback () {
    super ();
  }

  @Override
  public void onShow (
    AlertDialog p_Dialog
  ) {
    if (persistent) {
      p_Dialog.setCanceledOnTouchOutside (false);
      p_Dialog.setCancelable (false);
    }
    
    if (delegate != null) {
      delegate.onShow (p_Dialog);
    }
  }

  @Override
  public void configure (
    GlobalDialog p_Dialog,
    AlertDialog.Builder p_DialogBuilder
  ) {
    if (persistent) {
      p_DialogBuilder.setCancelable (false);
    }
    if (delegate != null) {
      delegate.configure (p_Dialog, p_DialogBuilder);
    }
  }

  @Override
  public void onResult (
    GlobalDialog p_Dialog,
    DialogInterface p_View,
    GlobalDialog.DialogCallback.DialogResult p_Result
  ) {
    
    if (delegate != null) {
      delegate.onResult (p_Dialog, p_View, p_Result);
    }
    else {
      // GlobalDialog.dismiss also clears its dialog field, so the next showWithViews on that
      // instance does not log the missing-shutdown error.
      p_Dialog.dismiss ();
    }
  }
}
