/*
 * Click listener that dismisses the popup held by the owning activity and does nothing else.
 */
package app.lifecycle;

import android.view.View;

/** Closes the activity's popup (the Cancel button of the rating form). */
public final class ClosePopupClickListener implements View.OnClickListener {
    public final ManagedActivity owner;

    public ClosePopupClickListener(ManagedActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.popup.dismiss();
    }
}
