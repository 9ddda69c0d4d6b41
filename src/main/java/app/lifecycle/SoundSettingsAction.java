/*
 * Opens the system sound settings from a dialog listener. onCancel records a click event, launches
 * a sound-settings intent through the chooser helper with the title "Select", and shows a
 * missing-handler dialog if nothing could launch it. onConfirm does nothing.
 */
package app.lifecycle;

import android.content.Intent;
import android.provider.Settings;

import app.velnotix.LedMenuItemController;
import app.ui.IntentLauncher;
import app.ui.DialogHelper;

public final class SoundSettingsAction implements DialogHelper.DialogListener {
    public final ManagedActivity owner;
    public final LedMenuItemController dataHolder;

    public SoundSettingsAction(ManagedActivity owner, LedMenuItemController dataHolder) {
        this.owner = owner;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        owner.helper.trackEvent("CLK_HELP_SOUND_NOW");
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        boolean launched = IntentLauncher.launchChooser(owner, intent, "Select", null);
        if (!launched) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO0658D: DevSound", dataHolder);
        }
    }
}
