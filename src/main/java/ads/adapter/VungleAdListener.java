/*
 * Maps Vungle play callbacks to AdReporter events for one activity and one set of publish
 * settings. Start, view, click, leaving the app, reward and end each log a matching event name
 * through reportLoadEvent with an empty tag and no extras, so no adapter suffix is added. Errors
 * alone go through reportEvent, which also turns the VungleException into an error report. The
 * placement id passed to each callback is never read.
 */
package ads.adapter;

import android.app.Activity;

import com.symevex.android.admob.publish.PublishInfo;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Listen for Vungle ad events while an ad plays.
 */
public final class VungleAdListener implements PlayAdCallback {

    public final Activity activity;
    public final HouseAdController.AdReporter reporter;
    public final PublishInfo publishSettings;

    public VungleAdListener(
            HouseAdController.AdReporter reporter, Activity activity, PublishInfo publishSettings) {
        this.reporter = reporter;
        this.activity = activity;
        this.publishSettings = publishSettings;
    }

    @Override
    public void creativeId(String creativeId) { }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_CLOSED;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override public void onAdEnd(String id) {
        // The one-argument end logs ON_AD_UNKNOWN, which keeps it apart from the two-argument
        // end's ON_AD_CLOSED in the log.
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_UNKNOWN;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override
    public void onAdStart(String id) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_OPENED;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override
    public void onAdRewarded(String id) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_REWARD;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override
    public void onAdLeftApplication(String id) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_LEFT_APP_VUNG;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override
    public void onAdViewed(String id) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_VISIBLE;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override
    public void onAdClick(String id) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_CLICK_VUNG;
        reporter.reportLoadEvent(activity, "", publishSettings, event);
    }

    @Override
    public void onError(String id, VungleException exception) {
        HouseAdController.AdReporter.AdEvent event = HouseAdController.AdReporter.AdEvent.ON_AD_ERROR;
        // reportEvent logs ON_AD_ERROR and then reports the exception under J42AC0237E with its
        // localized message; the empty tag leaves two spaces after the code.
        reporter.reportEvent(activity, "", publishSettings, event, exception);
    }

}
