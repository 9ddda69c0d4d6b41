/*
 * Click listener for the rating form's Yes button: it closes the popup, records the answer and
 * then opens the given store address with a view intent. A failed start shows the missing-handler
 * dialog for the menu item.
 */
package app.lifecycle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.velnotix.LedMenuItemController;
import app.ui.DialogHelper;
import app.ui.IntentLauncher;

/** Rating form, Yes: closes the form and opens the app's store page for a rating. */
public final class RatingClickListener implements View.OnClickListener {
    public final ManagedActivity owner;
    public final String url;
    public final LedMenuItemController dataHolder;

    public RatingClickListener(ManagedActivity owner, String url, LedMenuItemController dataHolder) {
        this.owner = owner;
        this.url = url;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onClick(final View view) {
        owner.popup.dismiss();
        owner.helper.trackEvent("CLK_HELP_RATING_YES");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Shows the missing-handler dialog, with dataHolder, only when the launch fails.
        if (!IntentLauncher.tryStartActivity(owner, intent, null, null)) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO1290D: Rating", dataHolder);
        }
    }
}
