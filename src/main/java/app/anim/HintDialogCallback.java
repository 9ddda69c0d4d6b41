/*
 * Callback for a hint dialog with an Okay button and a stop-showing-hints button. configure makes
 * the buttons record NOW_POSITIVE or NEVER_NEUTRAL in result. onResult, which GlobalDialog reaches
 * on every dismissal, forwards that recorded value instead of the DISMISSED it receives, so
 * closing without a button forwards the initial DISMISSED. onShow spins the window in, styles both
 * buttons and restarts the host scroll view's manager. The GlobalDialog passed in must be the one
 * showing the dialog, because its resources and background fields are read.
 */
package app.anim;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.symevex.j42randomrangegenerator.R;

import java.util.Random;

import app.ui.TextFit;
import widgets.ManagedScrollView;

public final class HintDialogCallback 
extends GlobalDialog.DialogCallback {

  public final GlobalDialog.DialogCallback delegate;

  /**
   * Never reset, so reusing one instance for a later dialog forwards the earlier choice unless a
   * button is tapped again.
   */
  public GlobalDialog.DialogCallback.DialogResult result = 
    GlobalDialog.DialogCallback.DialogResult.DISMISSED;
  
  public final GlobalDialog dialog;
  
  public final Activity activity;

  public final ManagedScrollView host;

  public HintDialogCallback (
    GlobalDialog d,
    GlobalDialog.DialogCallback c,
    Activity p_Activity,
    ManagedScrollView host
  ) {
    
    super ();
    dialog = d;
    delegate = c;
    activity = p_Activity;
    this.host = host;
  }

  @ Override
  public void onShow (
    AlertDialog p_Dialog
  ) {
    
    final View _SpritePlane = p_Dialog.getWindow ().getDecorView ();
    new Random ();
    if (_SpritePlane != null) {
      // The window is kept at 2.5 percent scale during this 150 ms full turn. SpinInRunnable,
      // started from the end action, continues from there.
      _SpritePlane.setAlpha (1.0F);
      _SpritePlane.setScaleX (0.025F);
      _SpritePlane.setScaleY (0.025F);
      
      _SpritePlane
        .animate ()
        .alpha (1.0F)
        .scaleX (0.025F)
        .scaleY (0.025F)
        .rotation (360.0F)
        .setDuration (150L)
        .withEndAction (new SpinInRunnable (_SpritePlane))
        .start ();
    }
    
    p_Dialog.setCanceledOnTouchOutside (true);
    // configure always sets both buttons, so these are non-null unless the delegate's configure
    // removed one, in which case the calls below throw.
    final Button _ButtonOkay = 
      p_Dialog.getButton (DialogInterface.BUTTON_POSITIVE);
    final Button _ButtonBust = 
        p_Dialog.getButton (DialogInterface.BUTTON_NEGATIVE);
    
      _ButtonOkay.setAllCaps (false);
      _ButtonBust.setAllCaps (false);
      _ButtonOkay.setTypeface (TextFit.defaultTypeface, TextFit.counter);
      _ButtonBust.setTypeface (TextFit.defaultTypeface, TextFit.counter);
      
      // Button tinting, and also the delegate's onShow, happen only when the GlobalDialog has a
      // background drawable.
      if (dialog.background != null) {
        final Drawable _DrawableOkay = _ButtonOkay.getBackground ();
        if (_DrawableOkay != null) {
          // MULTIPLY tints the button background by the dialog's backgroundColor, and the text is
          // made black.
          _DrawableOkay.setColorFilter (dialog.backgroundColor, PorterDuff.Mode.MULTIPLY);
        }
        _ButtonOkay.setTextColor (Color.BLACK);
        final Drawable _DrawableBust = _ButtonBust.getBackground ();
        if (_DrawableBust != null) {
          _DrawableBust.setColorFilter (dialog.backgroundColor, PorterDuff.Mode.MULTIPLY);
        }
        _ButtonBust.setTextColor (Color.BLACK);
        if (delegate != null) {
          delegate.onShow (p_Dialog);
        }
      }
      
      host.getManager ().turnItOffAndOnAgain ();
  }
  
  @ Override
  public void configure (
    GlobalDialog p_Dialog,
    AlertDialog.Builder p_DialogBuilder
  ) {
    
    // The click only records the choice. AlertDialog then dismisses itself, and GlobalDialog's
    // dismiss listener calls onResult, which forwards it.
    p_DialogBuilder.setPositiveButton (dialog.resources.getText (R.string.app_text_okay), new DialogInterface.OnClickListener () {
      
      @Override
      public void onClick (
        DialogInterface p_DialogInterface,
        int p_Button
      ) {
        
        result = GlobalDialog.DialogCallback.DialogResult.NOW_POSITIVE;
      }
    });
    
      p_DialogBuilder.setNegativeButton (dialog.resources.getText (R.string.app_text_stop_showing_hints), new DialogInterface.OnClickListener () {
        
        @Override
        public void onClick (
          DialogInterface p_DialogInterface,
          int p_Button
        ) {
          
          result = GlobalDialog.DialogCallback.DialogResult.NEVER_NEUTRAL;
        }
      });
      p_DialogBuilder.setNeutralButton (null, null);
    
    // Runs after the buttons are set, so the delegate can replace either one.
    if (delegate != null) {
      delegate.configure (p_Dialog, p_DialogBuilder);
    }
  }
  
  @ Override
  public void onResult (
    GlobalDialog p_Dialog,
    DialogInterface p_DialogInterface,
    GlobalDialog.DialogCallback.DialogResult p_Result
  ) {
    
    if (delegate != null) {
      // The received p_Result is ignored in favour of the recorded result.
      delegate.onResult (p_Dialog, p_DialogInterface, result);
    }
  }
}
