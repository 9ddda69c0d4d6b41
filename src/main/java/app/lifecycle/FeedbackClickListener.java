/*
 * Click listener for the rating form's No button. onClick closes the popup, records the answer,
 * reads the app's version name and passes the app name and that version to
 * ManagedActivity.sendFeedback along with the item controller.
 */
package app.lifecycle;

import android.content.pm.PackageManager;
import android.view.View;

import com.symevex.j42randomrangegenerator.R;

import app.velnotix.LedMenuItemController;

/** Rating form, No: closes the form and offers to send feedback instead. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final ManagedActivity owner;
    public final LedMenuItemController dataHolder;

    public FeedbackClickListener(ManagedActivity owner, LedMenuItemController dataHolder) {
        this.owner = owner;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onClick(final View view) {
        owner.popup.dismiss();
        owner.helper.trackEvent("CLK_HELP_RATING_NO");
        String version;
        try {
            // The version text is "v" followed by versionName; if the package cannot be found it
            // stays empty and feedback is still sent.
            version = "v" + owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ManagedActivity.sendFeedback(owner, dataHolder, owner.getString(R.string.app_name), version);
    }
}
