/*
 * Dismiss listener that reaches the help item through the menu handler's state and bounces it.
 */
package app.lifecycle;

import android.widget.PopupMenu;

import app.velnotix.LedMenuItemController;

/** When the help menu closes, the help item grows back from its pressed size. */
public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final ManagedActivity.MenuHandler handler;

    public MenuDismissListener(ManagedActivity.MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDismiss(final PopupMenu menu) {
        LedMenuItemController helpItem = handler.state.helpItem;
        // The help item may not exist, and then a dismiss does nothing.
        if (helpItem != null) {
            helpItem.bounce(100L, 1.0F);
        }
    }
}
