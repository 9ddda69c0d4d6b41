/*
 * Callback that gives a dialog a single localized Okay button and passes every hook on to an
 * optional delegate. Tapping Okay reports NOW_POSITIVE to the delegate, and the dismissal that
 * follows reaches onResult as DISMISSED. The delegate therefore sees two results for one tap. The
 * GlobalDialog passed in supplies the button text and is the dialog named in the Okay report.
 */
package app.anim;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.symevex.j42randomrangegenerator.R;

public final class OkDialogCallback 
extends GlobalDialog.DialogCallback {

  public final GlobalDialog.DialogCallback delegate;
  public final GlobalDialog dialog;
  /**
   * Constant false, so the non-cancelable settings in onShow and configure never apply.
   */
  public final boolean persistent = false;
  
  public OkDialogCallback (
    GlobalDialog p_Dialog,
    GlobalDialog.DialogCallback c
  ) {

    super ();
    dialog = p_Dialog;
    delegate = c;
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
    
    p_DialogBuilder.setPositiveButton (dialog.resources.getText (R.string.app_text_okay), new DialogInterface.OnClickListener () {
      
      @Override
      public void onClick (
        DialogInterface p_DialogInterface,
        int p_Button
      ) {
        if (delegate != null) {
          delegate.onResult (dialog, p_DialogInterface, DialogResult.NOW_POSITIVE);
        }
      }
    });
    
    // Clearing these leaves Okay as the only button unless the delegate adds others.
    p_DialogBuilder.setNegativeButton (null, null);
    p_DialogBuilder.setNeutralButton (null, null);
    
    if (persistent) {
      p_DialogBuilder.setCancelable (false);
    }
    
    // Runs after Okay is set, so the delegate's configure can replace or add buttons.
    if (delegate != null) {
      delegate.configure (p_Dialog, p_DialogBuilder);
    }
  }

  @Override
  public void onResult (
    GlobalDialog p_Dialog,
    DialogInterface p_DialogInterface,
    DialogResult p_Result
  ) {
    
    if (delegate != null) {
      delegate.onResult (p_Dialog, p_DialogInterface, p_Result);
    }
  }
}
