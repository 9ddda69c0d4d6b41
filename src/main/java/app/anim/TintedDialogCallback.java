package app.anim;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class TintedDialogCallback 
extends GlobalDialog.DialogCallback {

  public final GlobalDialog.DialogCallback delegate;
  
  public TintedDialogCallback (final GlobalDialog.DialogCallback p_Callback) {
    super ();
    delegate = p_Callback;
  }
  
  @ Override
  public void configure (
    final GlobalDialog p_Dialog,
    final AlertDialog.Builder p_DialogBuilder
  ) {
    // Selects the color branch in showWithViews. The color is nonzero, so it is applied; its alpha
    // is zero, so the window is transparent and only the shown views' own backgrounds paint.
    p_Dialog.colorBackground = true;
    p_Dialog.backgroundColor = 0x00FF0000;
    p_Dialog.background = null;
  }
  
  @ Override
  public void onResult (
    final GlobalDialog p_Dialog,
    final DialogInterface p_DialogInterface,
    final GlobalDialog.DialogCallback.DialogResult p_Result
  ) {
    
    // delegate must be non-null. Its configure is never called.
    delegate.onResult (p_Dialog, p_DialogInterface, p_Result);
  }
}
