/*
 * Dialog listener that opens the text-to-speech settings screen. onCancel records the click and
 * offers the settings intent through a chooser; when nothing can open it, the missing-handler
 * dialog is shown for the same menu item.
 */
package app.lifecycle;

import android.content.Intent;

import app.velnotix.LedMenuItemController;
import app.ui.DialogHelper;
import app.ui.IntentLauncher;

/** Opens the device's text-to-speech settings. */
public final class HelpTtsAction implements DialogHelper.DialogListener {
    public final ManagedActivity owner;
    public final LedMenuItemController dataHolder;

    public HelpTtsAction(ManagedActivity owner, LedMenuItemController dataHolder) {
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
        owner.helper.trackEvent("CLK_HELP_TTS_NOW");
        // An implicit intent named only by its action string, with no data.
        Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
        boolean launched = IntentLauncher.launchChooser(owner, intent, "Select", null);
        // Shows the missing-handler dialog, with dataHolder, only when the launch fails.
        if (!launched) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO0731D: DevTts", dataHolder);
        }
    }
}
