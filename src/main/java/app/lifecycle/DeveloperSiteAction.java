/*
 * Dialog listener that opens the developer's page in the app store through an app chooser.
 * onCancel records the click, builds a view intent for the page and launches it. If nothing takes
 * it, the missing-handler dialog is shown for the same menu item.
 */
package app.lifecycle;

import android.content.Intent;
import android.net.Uri;

import app.velnotix.LedMenuItemController;
import app.ui.DialogHelper;
import app.ui.IntentLauncher;

/** Opens the developer's store page with the other apps. */
public final class DeveloperSiteAction implements DialogHelper.DialogListener {
    public final ManagedActivity owner;
    public final LedMenuItemController dataHolder;

    public DeveloperSiteAction(ManagedActivity owner, LedMenuItemController dataHolder) {
        this.owner = owner;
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
        owner.helper.trackEvent("CLK_HELP_J42MOBILE_NOW");
        // ACTION_VIEW with a web address lets a store app or a browser open the page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        boolean launched = IntentLauncher.launchChooser(owner, intent, "Select", null);
        // Shows the missing-handler dialog, with dataHolder, only when the launch fails.
        if (!launched) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO0701D: DevSite", dataHolder);
        }
    }
}
