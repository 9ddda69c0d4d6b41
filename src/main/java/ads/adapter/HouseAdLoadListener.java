package ads.adapter;

import android.app.Activity;

import com.symevex.android.admob.publish.PublishInfo;

import callbacks.LoadCallback;
import errors.VungleError;

public final class HouseAdLoadListener implements LoadCallback {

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
    public void onError(String placementId, VungleError exception) {
        // Logs the failure before the parent handles it. The VungleError is not passed on.
        reporter.reportLoadEvent(activity, "", publishSettings,
                HouseAdController.AdReporter.AdEvent.ON_AD_LOAD_FAIL);
        parent.handleLoadFailure(activity, "J42AV0364", publishSettings, reporter);
    }
}
