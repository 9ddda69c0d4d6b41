/*
 * Opens the system details screen for this app from a dialog listener. onCancel records a click
 * event and points an application-details settings intent at a package URI built from the owner's
 * package name. It launches that intent through the chooser helper and falls back to a
 * missing-handler dialog when nothing launches. onConfirm does nothing.
 */
package app.lifecycle;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.velnotix.LedMenuItemController;
import app.ui.IntentLauncher;
import app.ui.DialogHelper;

public final class AppSettingsAction implements DialogHelper.DialogListener {
    public final ManagedActivity owner;
    public final LedMenuItemController dataHolder;

    public AppSettingsAction(ManagedActivity owner, LedMenuItemController dataHolder) {
        this.owner = owner;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        owner.helper.trackEvent("CLK_HELP_APP_SETTINGS");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final String packageName = owner.getPackageName();
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        boolean launched = IntentLauncher.launchChooser(owner, intent, "Select", null);
        if (!launched) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO0601D: DevApp", dataHolder);
        }
    }
}
