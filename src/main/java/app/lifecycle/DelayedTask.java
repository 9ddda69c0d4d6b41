/*
 * Runnable holding the activity, the direction and the menu item controller it reports to. run
 * computes the neighboring palette index, stores it in the application data and in
 * ThemeColors.paletteIndex, and then posts the recoloring and the item's message to the UI thread.
 */
package app.lifecycle;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.ui.ThemeColors;
import app.velnotix.LedMenuItemController;

/**
 * Second step of a color-menu click: moves to the next palette (the previous one after a long
 * press), keeps it in the application data and recolors the activity.
 */
public final class DelayedTask implements Runnable {
    public final ManagedActivity owner;
    public final boolean backwards;
    public final LedMenuItemController controller;

    public DelayedTask(ManagedActivity owner, boolean backwards, LedMenuItemController controller) {
        this.owner = owner;
        this.backwards = backwards;
        this.controller = controller;
    }

    @Override
    public final void run() {
        final J42ApplicationMain_DATA data = owner.helper.appDataHolder;
        // Adding size - 1 steps back without a negative result, because Java's % keeps the sign of
        // the left operand: with 5 palettes, going back from 0 gives (0 + 4) % 5 = 4.
        final int size = ThemeColors.paletteSize;
        // Wraps around at both ends: forward from the last palette gives 0, back from 0 the last.
        final int index = (data.getColorIndex(owner) + (backwards ? size - 1 : 1)) % size;
        data.putColorIndex(owner, index);
        ThemeColors.paletteIndex = index;
        // The view updates are posted to the UI thread, so run can be called from any thread; the
        // item then shows the new index as its text.
        owner.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                owner.helper.applyColors(false, true);
                controller.setMessage("" + index, false);
            }
        });
    }
}
