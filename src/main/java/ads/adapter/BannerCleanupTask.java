/*
 * Destroy hook for a HouseAdController that empties and unlinks its current ad view and ad
 * container, then dismisses the ad view loader, skipping each part that is null.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import ads.BaseController;

/**
 * Clears the adapter's ad views and dismisses its ad view loader.
 */
public final class BannerCleanupTask extends BaseController {
    public final HouseAdController adapter;

    public BannerCleanupTask(final @NonNull HouseAdController adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDestroyed() {
        if(adapter.currentAdView != null) {
            adapter.currentAdView.removeAllViews();
            // Nulling the fields makes a repeated destroy skip these steps; the loader is
            // dismissed but not nulled, so it is dismissed again.
            adapter.currentAdView = null;
        }
        if(adapter.adContainer != null) {
            adapter.adContainer.removeAllViews();
            adapter.adContainer = null;
        }
        if(adapter.adViewLoader != null) {
            adapter.adViewLoader.dismiss();
        }
    }
}
