/*
 * Destroy hook that AppOpenAdapter hands to its activity lifecycle observer, so the adapter's
 * views are cleared when the activity is destroyed.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import ads.BaseController;

/**
 * Clears the ad views of an {@link AppOpenAdapter}.
 */
public final class ActivityDestroyTask extends BaseController {
    public final AppOpenAdapter adapter;

    public ActivityDestroyTask(final @NonNull AppOpenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDestroyed() {
        adapter.clearAdViews();
    }
}
