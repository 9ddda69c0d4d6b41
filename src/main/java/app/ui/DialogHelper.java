/*
 * Builds and shows two-button confirm dialogs and a missing-handler notice. showChoiceDialog
 * inflates a fixed layout, checks each required child view and fills the title and message. It
 * then passes the buttons to showDialogButtons, which wires both to one GlobalDialog and shows it
 * with a scale-in animation. showUpdateDialog uses that path with an OpenUrlCallbackTask as
 * listener, and showMissingHandlerDialog logs, shows a text dialog and plays a tone.
 */
package app.ui;

import android.app.Activity;
import android.media.ToneGenerator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.symevex.j42randomrangegenerator.R;

import app.anim.GlobalDialog;
import app.anim.LocalizedResources;
import app.anim.TintedDialogCallback;
import ads.BaseController;
import app.core.AppException;
import app.velnotix.LedMenuItemController;
import app.log.Logger2;
import bindings.CancelButtonBinding;
import views.ViewFinder;
import widgets.OkayButtonBinding;

public final class DialogHelper {

    /**
     * Receives the outcome of a choice dialog; each button press calls one of these methods before
     * the dialog is dismissed.
     */
    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

    public static void showDialogButtons(Activity activity, String dialogId, View view, Button cancelButton, Button okayButton, DialogListener listener) {
        GlobalDialog globalDialog = new GlobalDialog();
        // Both listeners hold the same GlobalDialog, so either button dismisses the dialog that
        // showWithViews opens below.
        cancelButton.setOnClickListener(new CancelClickListener(listener, globalDialog));
        okayButton.setOnClickListener(new ConfirmClickListener(listener, globalDialog));
        // The dialog's own callback is built from a DismissOnlyCallback, which does not call the
        // listener.
        globalDialog.showWithViews(activity, dialogId, new View[]{view}, 90, -2, new TintedDialogCallback(new DismissOnlyCallback()));
        // Scale-in of the content view, from 0.0 to 1.0, started after the dialog is shown.
        ViewAnimations.animateScale(view, 500L, 0.0f, 1.0f, null);
    }

    public static void showChoiceDialog(Activity activity, String dialogId, String title, String message, DialogListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.j42_layout_app_user_choice_cancel_okay_02, null, false);
        // id of the first required child view that is missing
        int missingId = R.id.appTextMessage;
        TextView messageView = (TextView) ViewFinder.findChildViewById(view, R.id.appTextMessage);
        // Each required child is looked up in turn. The first null leaves missingId on that
        // child's id and drops to the throw below, so the dialog is never shown with a partial
        // layout.
        if (messageView != null) {
            if ((Toolbar) ViewFinder.findChildViewById(view, R.id.appToolbar) != null) {
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.appToolbarIcon) != null) {
                    TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.appToolbarTitle);
                    if (titleView != null) {
                        View cancelView = ViewFinder.findChildViewById(view, R.id.j42ButtonCancel);
                        if (cancelView != null) {
                            CancelButtonBinding cancelBinding = CancelButtonBinding.bind(cancelView);
                            View okayView = ViewFinder.findChildViewById(view, R.id.j42ButtonOkay);
                            if (okayView != null) {
                                OkayButtonBinding okayBinding = OkayButtonBinding.bind(okayView);
                                // The cast requires the inflated root to be a FrameLayout;
                                // otherwise a ClassCastException escapes to the caller.
                                FrameLayout layout = (FrameLayout) view;
                                // A null title or message keeps whatever text the layout defines.
                                if (title != null) {
                                    titleView.setText(title);
                                }
                                if (message != null) {
                                    messageView.setText(message);
                                }
                                showDialogButtons(activity, dialogId, layout, cancelBinding.button, okayBinding.button, listener);
                                return;
                            }
                            missingId = R.id.j42ButtonOkay;
                        } else {
                            missingId = R.id.j42ButtonCancel;
                        }
                    } else {
                        missingId = R.id.appToolbarTitle;
                    }
                } else {
                    missingId = R.id.appToolbarIcon;
                }
            } else {
                missingId = R.id.appToolbar;
            }
        }
        // Example: a missing appToolbar child makes the exception message end with that id's full
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void showUpdateDialog(Activity activity, String packageName) {
        // Any failure, including the NullPointerException from a missing view, is logged here
        // instead of reaching the caller.
        try {
            String primaryNonUsageUpdateUrl = "https://play.google.com/store/apps/details?id=" + packageName;
            String message = LocalizedResources.getInstance().getText(R.string.app_text_get_app_update_body);
            // The listener is an OpenUrlCallbackTask given the activity and the store details
            // address built from packageName.
            showChoiceDialog(activity, "J42UD0051D", LocalizedResources.getInstance().getText(R.string.app_text_update_available), message, new OpenUrlCallbackTask(primaryNonUsageUpdateUrl, activity));
        } catch (Exception e) {
            Logger2.error("J42MO1340E: App Update", e);
        }
    }

    public static void showMissingHandlerDialog(Activity activity, String requestId, LedMenuItemController controller) {
        MenuItem item;
        Logger2.debug("J42AM2020D: Handler not found. Request:" + requestId);
        Logger2.error(new AppException("J42AM2581E: HandlerNotFound. " + requestId));
        String info = "";
        // Adds the menu item's title in parentheses when one exists. For example, the title Export
        // gives " (Export)" after the localized text; otherwise the suffix is empty.
        if (controller != null && (item = controller.menuItem) != null && item.getTitle() != null) {
            info = new StringBuilder(" (").append(item.getTitle().toString()).append(")").toString();
        }
        String title = LocalizedResources.getInstance().getText(R.string.app_text_missing_action_handler_title);
        new GlobalDialog().showTextDialog(activity, "J42AM1819D", title, LocalizedResources.getInstance().getText(R.string.app_text_missing_action_handler_text) + info, new DismissRunnableCallback());
        // audible hint that the action could not be handled
        try {
            // A failure to create or start the tone generator is only logged, after the dialog has
            // already been shown.
            BaseController.createToneGenerator(50).startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 1200);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
