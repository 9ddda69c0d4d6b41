/*
 * Builds and shows AlertDialogs from caller views, driving a DialogCallback through its hooks.
 * Every show method ends in showWithViews, which runs on the main thread and reposts itself from
 * any other thread. The order is: the builder is made, configure may add buttons and set the
 * background fields, then the dialog is created, shown and sized, onShow runs, the window
 * background is painted, and each dismissal reports DISMISSED to onResult. The dialog field keeps
 * the last shown dialog until dismiss clears it.
 */
package app.anim;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.core.AppException;
import app.log.Logger2;
import app.ui.DeviceInfo;
import app.ui.SystemBars;
import app.ui.ThemeColors;
import app.ui.UiThreads;
import widgets.ManagedScrollView;

public final class GlobalDialog {

  /**
   * With background null, true makes showWithViews paint backgroundColor instead of the theme
   * colour. A colour of 0 then leaves the window's own background.
   */
  public boolean colorBackground = false;
  /**
   * Takes precedence over both colour fields. None of the three is reset after a show, so values
   * set by one callback carry over to later dialogs of this instance.
   */
  public Drawable background = null;
  public int backgroundColor = 0;
  public AlertDialog dialog = null;
  /**
   * Set by callbacks that record that their dialog was shown. It is not cleared on dismissal.
   */
  public boolean dialogShown = false;

  public final LocalizedResources resources;

  public GlobalDialog (
    
  ) {
    DeviceInfo.dpToPxSystem (35);
    resources = LocalizedResources.getInstance ();
  }
  
  public void showTextDialog (
    final Activity p_Activity,
    final String p_Id,
    final String p_Title,
    final String p_Body,
    final DialogCallback p_Callback
  ) {
    
    // Lays out a toolbar with the title, a scrolling column holding the body text, and a
    // full-width 2 dp grey divider, shown through an OkDialogCallback that adds the Okay button.
    LayoutFactory _Factory = LayoutFactory.getInstance (p_Activity);
    final Toolbar _Toolbar = _Factory.createToolbar (p_Activity, p_Title);
    final TextView _TextView = _Factory.createTextView (p_Activity, 
      p_Body, Gravity.LEFT);
    _TextView.setTextSize (TypedValue.COMPLEX_UNIT_SP, 16.0F);
    final ArrayList<View> _AddChild = new ArrayList<View> ();
    _AddChild.add (_Toolbar);
    final ContainerFactory _Factory2 = 
        ContainerFactory.getInstance (p_Activity);
    final ViewGroup scroll = _Factory2.wrapInColumn (
      p_Activity,
      _TextView
    );
    
    ((ManagedScrollView) scroll).getManager ().turnItOffAndOnAgain ();
    // Ids starting with "SCROLL:" also scroll the body automatically on a daemon thread, since
    // AutoScrollRunnable sleeps between frames.
    if (p_Id.startsWith ("SCROLL:")) { //$NON-NLS-1$
      UiThreads.startDaemonThread (1000L, 
        new AutoScrollRunnable (scroll, p_Activity));
    }
    
    _AddChild.add (scroll);
    ContainerFactory.getInstance (p_Activity);
    final View _Divider = new View (p_Activity);
    _Divider.setBackgroundColor (Color.GRAY);
    final int _DividerWidth = 
      DeviceInfo.percentOfScreenPx (p_Activity, 100, true);
    _Divider.setLayoutParams (new LinearLayout.LayoutParams (
      _DividerWidth, DeviceInfo.dpToPxSystem (2)));
    final LinearLayout.LayoutParams _DividerParams = 
      (LinearLayout.LayoutParams) _Divider.getLayoutParams ();
    _DividerParams.topMargin = DeviceInfo.dpToPxSystem (0);
    _DividerParams.bottomMargin = DeviceInfo.dpToPxSystem (0);
    _AddChild.add (_Divider);
    // 90 is a width in percent of the screen, and showViewDefault adds WRAP_CONTENT as the height.
    showViewDefault (
      p_Activity, 
      p_Id, 
      ContainerFactory.getInstance (p_Activity).createColumn (p_Activity, 
        _AddChild, Gravity.CENTER), 
      90, 
      new OkDialogCallback (this, p_Callback));
  }
  
  public void showView (
    final Activity p_Activity,
    final String p_Id,
    final View p_View,
    final int p_Width,
    final int p_Height,
    final DialogCallback p_Callback
  ) {
    
    showWithViews (
      p_Activity, 
      p_Id, 
      new View [] {p_View}, 
      p_Width, 
      p_Height, 
      p_Callback);
  }
  
  public void showViewDefault (
    final Activity p_Activity,
    final String p_Id,
    final View p_View,
    final int p_Width,
    final DialogCallback p_Callback
  ) {
    
    // WRAP_CONTENT is negative, so showWithViews passes it to the window as a layout constant
    // rather than treating it as a percentage.
    showWithViews (
      p_Activity, 
      p_Id, 
      new View [] {p_View}, 
      p_Width, 
      ViewGroup.LayoutParams.WRAP_CONTENT, 
      p_Callback);
  }
  
  public void showWithViews (
    final Activity p_Activity,
    final String p_Id,
    final View [] p_View,
    final int p_Width,
    final int p_Height,
    final DialogCallback p_Callback
  ) {
    
    // Window work must happen on the main thread. Any other thread hands the same call to
    // runWithViewsLegacy and returns at once without showing anything itself.
    if (UiThreads.isMainThread ()) {
      // A previous dialog that was never dismissed is only logged. Its reference is then
      // overwritten and it is not closed here.
      if (dialog != null) {
        Logger2.error (new AppException ("J42BD0142E: Missing call to shutdown."  //$NON-NLS-1$
          + "  new:" + p_Id + " old:" + //$NON-NLS-1$ //$NON-NLS-2$
          null));
      }
      try {
        final AlertDialog.Builder _DialogBuilder = new AlertDialog.Builder (p_Activity);
        // Uses a fresh factory when no shared ContainerFactory exists.
        final ContainerFactory _Factory = ContainerFactory.instance != null 
          ? ContainerFactory.instance 
          : new ContainerFactory ();
        final ViewGroup _View = _Factory.createRow (p_Activity, p_View);
        _DialogBuilder.setView (_View);
        // Buttons start empty. The callback's configure, which runs next, can set any of them, and
        // the buttons it leaves unset do not appear.
        _DialogBuilder.setCancelable (true);
        _DialogBuilder.setNeutralButton (null, null);
        _DialogBuilder.setNegativeButton (null, null);
        _DialogBuilder.setPositiveButton (null, null);
        
        if (p_Callback != null) {
          p_Callback.configure (this, _DialogBuilder);
        }
        
        // Sizing and button styling come after show, when getButton returns the buttons that were
        // actually set.
        dialog = _DialogBuilder.create ();
        dialog.show ();
        
        // onShow runs after this line, so a callback can still make the dialog non-cancelable on
        // outside touch.
        dialog.setCanceledOnTouchOutside (true);
        // Width and height are screen percentages when positive, as with 90 from showTextDialog.
        // Otherwise they are layout constants such as WRAP_CONTENT.
        final int _PercentWidth = p_Width;
        final int _PercentHeight = p_Height;
        final int _PixelWidth = DeviceInfo.percentOfScreenPx (p_Activity, 
          _PercentWidth, true);
        final int _PixelHeight = DeviceInfo.percentOfScreenPx (p_Activity, 
          _PercentHeight, false);
        
        // Non-positive values are passed on as layout constants.
        final int _DialogWidth =
        (_PercentWidth > 0) ? _PixelWidth : _PercentWidth;
        final int _DialogHeight =
        (_PercentHeight > 0) ? _PixelHeight : _PercentHeight;
        dialog.getWindow ().setLayout (_DialogWidth, _DialogHeight);
        
        final LocalizedResources _Resources = LocalizedResources.getInstance ();
        
        // Buttons configure did not set come back null and are skipped. Each button that exists
        // gets the small default background through the local resources.
        final View _ButtonNegative = dialog.getButton (DialogInterface.BUTTON_NEGATIVE);
        if (_ButtonNegative != null) {
          _ButtonNegative.setBackground (_Resources.getDrawable (android.R.drawable.btn_default_small));
        }
        
        final View _ButtonNeutral = dialog.getButton (DialogInterface.BUTTON_NEUTRAL);
        if (_ButtonNeutral != null) {
          _ButtonNeutral.setBackground (_Resources.getDrawable (android.R.drawable.btn_default_small));
        }
        
        final View _ButtonPositive = dialog.getButton (DialogInterface.BUTTON_POSITIVE);
        if (_ButtonPositive != null) {
          _ButtonPositive.setBackground (_Resources.getDrawable (android.R.drawable.btn_default_small));
        }
        
        // Every dismissal (button, back key, outside touch or dismiss) reports DISMISSED. A
        // callback that must know which button was tapped therefore records it itself. The
        // listener also restores the system bars saved below, and it does not clear the dialog
        // field.
        dialog.setOnDismissListener (new DialogInterface.OnDismissListener () {
          @Override
          public void onDismiss (
            DialogInterface p_Abort
          ) {
            if (p_Callback != null) {
              p_Callback.onResult (GlobalDialog.this, p_Abort,
                DialogCallback.DialogResult.DISMISSED);
            }
            SystemBars.restoreUiVisibility (p_Activity);
          }
        });
        
        // Runs before the window background is chosen below, so a background set on the decor view
        // in onShow can be replaced.
        if (p_Callback != null) {
          p_Callback.onShow (dialog);
        }
    
        final Window _Window = dialog.getWindow ();
        // Priority order: the background drawable, then backgroundColor when colorBackground is
        // true, else the theme's dark colour with 3 dp padding.
        if (background != null && _Window != null
          && _Window.getDecorView () != null) {
          _Window.getDecorView ().setBackground (background);
        } else if (colorBackground) {
          if (_Window != null && _Window.getDecorView () != null) {
            if (backgroundColor != 0) {
              _Window.getDecorView ().setBackgroundColor (backgroundColor);
            }
          }
        } 
        else if (_Window != null) {
          final ViewGroup _Plane =
            (ViewGroup) _Window.getDecorView ();
          if (_Plane != null) {
            ThemeColors.apply (p_Activity, _Plane);
            final int _Color = ThemeColors.getDarkColor (p_Activity);
            _Plane.setBackgroundColor (_Color);
            final int _Padding = DeviceInfo.dpToPxSystem (3);
            _Plane.setPadding (_Padding, _Padding, _Padding, _Padding);
          }
        }
        
        // Saved after the dialog appears, so the dismiss listener has a state to restore.
        SystemBars.saveUiVisibility (p_Activity);
      }
      catch (Exception ex) {
        // Failures are logged and not rethrown, and dialog may already refer to the created
        // dialog.
        Logger2.error (ex);
      }
    } 
    else {
      UiThreads.runWithViewsLegacy (p_Activity,
        10L, new Runnable () {
          @Override
          public void run () {
            showWithViews (
              p_Activity,
              p_Id,
              p_View,
              p_Width,
              p_Height,
              p_Callback
            );
          }
        });
    }
  }

  /**
   * Shows a single view with no buttons and outside-touch cancelling. The caller's configure hook
   * is never called, and results are forwarded to it with this GlobalDialog as the dialog.
   */
  public void showPlainView (
    final Activity activity,
    final String id,
    final View p_View,
    final int width,
    final int height,
    final DialogCallback callback
  ) {
    
    showView (
      activity, 
      id, 
      p_View, 
      width, 
      height, 
      new DialogCallback () {
        @Override
        public void onShow (
          final AlertDialog p_Dialog
        ) {
          p_Dialog.setCanceledOnTouchOutside (true);
          if (callback != null) {
            callback.onShow (p_Dialog);
          }
        }
        @Override
        public void onResult (
          final GlobalDialog p_Dialog,
          final DialogInterface p_DialogInterface,
          final DialogResult p_Result
        ) {
          if (callback != null) {
            callback.onResult (
              GlobalDialog.this, 
              p_DialogInterface, 
              p_Result);
          }
        }
        @Override
        public void configure (
          final GlobalDialog p_Dialog,
          final AlertDialog.Builder p_DialogBuilder
        ) {
          p_DialogBuilder.setPositiveButton (null, null);
          p_DialogBuilder.setNegativeButton (null, null);
          p_DialogBuilder.setNeutralButton (null, null);
        }
      });
  }
  
  /**
   * Dismisses and clears the field even when dismissing throws, so the next show starts without
   * the missing-shutdown error. With no dialog it does nothing.
   */
  public void dismiss (
    
  ) {
    
    final AlertDialog _Dialog = dialog;
    if (_Dialog != null) {
      try {
        _Dialog.dismiss ();
      }
      catch (final Exception ex) {
        Logger2.error ("J42BD0956E: GlobalDialog.dismiss() error.", ex);  //$NON-NLS-1$
      }
      dialog = null;
    }
  }

  /**
   * Hooks are called in the order configure, onShow, onResult, and only onResult must be
   * implemented.
   */
  public static abstract class DialogCallback {
    
    public void onShow (
      final AlertDialog p_Dialog
    ) {
      
      // Nothing to do.
    }

    public abstract void onResult (
      final GlobalDialog p_Dialog,
      final DialogInterface p_DialogInterface,
      final DialogResult p_Result
    );
    
    public void configure (
      final GlobalDialog p_Dialog,
      final AlertDialog.Builder p_DialogBuilder
    ) {
      // Nothing to do.
    }

    /**
     * showWithViews itself reports only DISMISSED. OkDialogCallback reports NOW_POSITIVE and
     * HintDialogCallback records NEVER_NEUTRAL from their buttons.
     */
    public enum DialogResult {
      
      NOW_POSITIVE,
      LATER_NEGATIVE,
      NEVER_NEUTRAL,
      ENABLE_NOW_LATER,
      ENABLE_NOW_LATER_NEVER,
      DISMISSED,
      DISMISSED_TIMEOUT;
    }
  }
}
