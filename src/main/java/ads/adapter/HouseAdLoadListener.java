/*
 * Receives Vungle load results. A successful load logs ON_AD_LOAD. A failed load logs
 * ON_AD_LOAD_FAIL and then has the VungleAdapter parent load house ads in its place, with the same
 * activity, reporter and publish settings. The placement id is not read in either case, and events
 * go out with an empty tag.
 */
package ads.adapter;

import android.app.Activity;

import com.symevex.android.admob.publish.PublishInfo;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public final class HouseAdLoadListener implements LoadAdCallback {

    public final Activity activity;
    public final VungleAdapter parent;
    public final HouseAdController.AdReporter reporter;
    public final PublishInfo publishSettings;

    public HouseAdLoadListener(
            VungleAdapter parent, HouseAdController.AdReporter reporter, Activity activity, PublishInfo publishSettings) {

        this.parent = parent;
        this.reporter = reporter;
        this.activity = activity;
        this.publishSettings = publishSettings;
    }

    @Override
    public void onAdLoad(String placementId) {
        reporter.reportLoadEvent(activity, "", publishSettings,
                HouseAdController.AdReporter.AdEvent.ON_AD_LOAD);
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        // Logs the failure before the parent falls back to a house ad. The VungleException is not
        // passed on.
        reporter.reportLoadEvent(activity, "", publishSettings,
                HouseAdController.AdReporter.AdEvent.ON_AD_LOAD_FAIL);
        // The tag string lands in loadHouseAd's placementId parameter, which that method uses only
        // when it resubmits itself off the main thread.
        parent.loadHouseAd(activity, "J42AV0364", publishSettings, reporter);
    }
}
