/*
 * Reports when a house ad view from loadHouseAd is on screen. Attaching logs ON_AD_HOUSE_VISIBLE
 * and detaching logs ON_AD_HOUSE_END through the AdReporter. One instance is shared by every view
 * it is added to, until showView clears the controller's reference.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;

import com.symevex.android.admob.publish.PublishInfo;

public final class HouseAdAttachListener implements View.OnAttachStateChangeListener {

    public final Activity activity;
    public final HouseAdController.AdReporter report;
    public final PublishInfo settings;

    public HouseAdAttachListener(
            HouseAdController.AdReporter report, Activity activity, PublishInfo settings) {
        this.report = report;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // No extras are passed, so the logged name has no adapter suffix.
        report.reportLoadEvent(activity, /*adTag*/ "J42AC0426", settings,
                HouseAdController.AdReporter.AdEvent.ON_AD_HOUSE_VISIBLE);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        report.reportLoadEvent(activity, /*adTag*/ "J42AC0431", settings,
                HouseAdController.AdReporter.AdEvent.ON_AD_HOUSE_END);
    }
}
