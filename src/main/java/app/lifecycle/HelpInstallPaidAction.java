/*
 * Dialog listener that opens the paid version's store page at the address given by its creator.
 * onCancel records the click and offers a view intent for that address through a chooser. If
 * nothing launches, the missing-handler dialog appears for the same menu item.
 */
package app.lifecycle;

import android.content.Intent;
import android.net.Uri;

import app.velnotix.LedMenuItemController;
import app.ui.DialogHelper;
import app.ui.IntentLauncher;

/** Opens the store page of the paid version (the one without ads). */
public final class HelpInstallPaidAction implements DialogHelper.DialogListener {
    public final ManagedActivity owner;
    public final String url;
    public final LedMenuItemController dataHolder;

    public HelpInstallPaidAction(ManagedActivity owner, String url, LedMenuItemController dataHolder) {
        this.owner = owner;
        this.url = url;
        this.dataHolder = dataHolder;
    }

    /**
     * Confirming does nothing; the action runs from onCancel, as in the sibling actions.
     */
    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        owner.helper.trackEvent("CLK_HELP_APP_FULL_VERSION_NOW");
        // Uri.parse does not validate its input, so a malformed url only shows up as a launch that
        // nothing handles.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean launched = IntentLauncher.launchChooser(owner, intent, "Select", null);
        // Shows the missing-handler dialog, with dataHolder, only when the launch fails.
        if (!launched) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO1341D: PaidApp", dataHolder);
        }
    }
}
