/*
 * Handles a click on the color menu item. It clears the controller's pending flag, shifts the LED
 * image offset and animates to it, and shows the current palette index as the item's message. It
 * then hands the earlier pending state to a follow-up task on a daemon thread.
 */
package app.lifecycle;

import app.velnotix.LedMenuItemController;
import app.ui.ThemeColors;
import app.ui.UiThreads;

public final class ColorToggleTask implements Runnable {
	public final ManagedActivity.MenuHandler params;

	public ColorToggleTask(ManagedActivity.MenuHandler params1){
		params=params1;
	}

	@Override public final void run() {
		ManagedActivity.MenuHandler localParams = params;
		LedMenuItemController controller = localParams.state.colorItem;
		localParams.activity.helper.trackEvent("CLK_COLOR");
		ManagedActivity context = localParams.activity;

				boolean wasPending = controller.pending;
				controller.pending = false;
							// Steps back 120 when the item was pending and forward 120 otherwise,
							// so from offset 0 it becomes 120, or -120 if pending was set.
							controller.offset += (wasPending?-1:1)*120;
				controller.loader.animateViews(controller.offset, 1, 2000L, false, controller.ledImage);
				ThemeColors.checkManaged();
				String colorIndex = ""+ThemeColors.paletteIndex;

				controller.setMessage(colorIndex, false);

            // Runs the follow-up step after a short delay
            UiThreads.startDaemonThread(10L,
            	new DelayedTask(context, wasPending, controller));
	}
}
