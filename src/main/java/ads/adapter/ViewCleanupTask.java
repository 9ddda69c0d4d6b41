/*
 * Destroy hook for an AdColonyAdapter that empties the adapter's container and then destroys it,
 * and does nothing when the container is null.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import ads.AdContainer;
import ads.BaseController;

/**
 * Removes and destroys the ad view of an {@link AdColonyAdapter}.
 */
public final class ViewCleanupTask extends BaseController {
    public final AdColonyAdapter adapter;

    public ViewCleanupTask(final @NonNull AdColonyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDestroyed() {
        AdContainer container = adapter.container;
        if(container != null) {
            container.removeAllViews();
            // The views are removed before the container is destroyed.
            adapter.container.destroy();
        }
    }
}
