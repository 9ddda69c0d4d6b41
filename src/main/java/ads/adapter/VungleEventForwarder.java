/*
 * Relays one ad's Vungle play callbacks to an AdReporter, tagging each with its own event code and
 * with the activity and publish info captured at construction. Each callback maps to a single
 * AdEvent. The placementId the SDK passes is not forwarded, and creative ids are dropped.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.symevex.android.admob.publish.PublishInfo;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public final class VungleEventForwarder implements PlayAdCallback {
    /**
     * These three fields are fixed per ad; VungleAdapter creates one forwarder for each
     * showWhenReady call.
     */
    public final AdReporter reporter;
    public final Activity activity;
    public final PublishInfo info;

    public VungleEventForwarder(final @NonNull AdReporter reporter,
                                final @NonNull Activity activity,
                                final @NonNull PublishInfo info) {
        this.reporter =  reporter;
        this.activity = activity;
        this.info =  info;
    }

    @Override
    public void onAdEnd(final String placementId,
                        final boolean wasSuccessfulView,
                        final boolean wasCallToActionClicked) {
        // Adds a text detail; for a completed view with no call-to-action click it reads
        // "complete:true isCTAClickedfalse", with no separator before the second value.
        reporter.reportLoadEvent(activity, "J42AV0171", info,
                AdEvent.ON_AD_END,
                "complete:" + wasSuccessfulView + " isCTAClicked" + wasCallToActionClicked);
    }

    @Override
    public void onAdEnd(final String placementId) {
        // The one-argument end callback reports the same event without the detail text.
        reporter.reportLoadEvent(activity, "J42AV0164", info,
                AdEvent.ON_AD_END);
    }

    @Override
    public void onAdStart(final String placementId) {
        reporter.reportLoadEvent(activity, "J42AV0157", info,
                AdEvent.ON_AD_START);
    }

    @Override
    public void onAdViewed(final String placementId) {
        reporter.reportLoadEvent(activity, "J42AV0178", info,
                AdEvent.ON_AD_VISIBLE);
    }

    @Override
    public void onAdClick(final String placementId) {
        // Clicks are reported as the Vungle-specific ON_AD_CLICK_VUNG event.
        reporter.reportLoadEvent(activity, "J42AV0188", info,
                AdEvent.ON_AD_CLICK_VUNG);
    }

    @Override
    public void onAdRewarded(final String placementId) {
        reporter.reportLoadEvent(activity, "J42AV0198", info,
                AdEvent.ON_AD_REWARD);
    }

    @Override
    public void onAdLeftApplication(final String placementId) {
        reporter.reportLoadEvent(activity, "J42AV0208", info,
                AdEvent.ON_APP_EXIT);
    }

    @Override
    public void onError(final String placementId, final VungleException throwable) {
        // Errors go through reportEvent, which also carries the exception, rather than
        // reportLoadEvent.
        reporter.reportEvent(activity, "J42AV0219", info,
                AdEvent.ON_AD_ERROR, throwable);
    }

    @Override
    public void creativeId(final String creativeId) {
        // ignored.
    }
}
