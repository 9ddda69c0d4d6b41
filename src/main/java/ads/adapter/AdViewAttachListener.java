/*
 * Reports when an app-open house ad is on screen. Attaching the watched view to a window logs
 * ON_AD_HOUSE_VISIBLE, and detaching it logs ON_AD_HOUSE_END. Both go through an AdReporter, with
 * the activity and publish settings fixed at construction. showAppOpenAd puts one on the root of
 * the inflated layout when no listener exists yet.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;

import com.symevex.android.admob.publish.PublishInfo;

public final class AdViewAttachListener implements View.OnAttachStateChangeListener {

    public final Activity activity;
    public final HouseAdController.AdReporter reporter;
    public final PublishInfo publishSettings;

    public AdViewAttachListener(
            HouseAdController.AdReporter reporter, Activity activity, PublishInfo publishSettings) {
        this.reporter = reporter;
        this.activity = activity;
        this.publishSettings = publishSettings;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // No extras are passed, so reportLoadEvent logs the bare event name without an adapter
        // suffix.
        reporter.reportLoadEvent(activity, /*adTag*/ "J42AC0870", publishSettings,
                HouseAdController.AdReporter.AdEvent.ON_AD_HOUSE_VISIBLE);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        reporter.reportLoadEvent(activity, /*adTag*/ "J42AC0875", publishSettings,
                HouseAdController.AdReporter.AdEvent.ON_AD_HOUSE_END);
    }
}
