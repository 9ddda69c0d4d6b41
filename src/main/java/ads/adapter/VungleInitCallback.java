/*
 * Adapts the Vungle SDK init callback to a Transformer: success applies it with true, and failure
 * first reports an SDK-error event for the ad and then applies it with false. VungleAdapter passes
 * its initCallback here, so this Boolean decides between showing the Vungle ad and falling back to
 * a house ad.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.symevex.android.admob.publish.PublishInfo;

import ads.adapter.HouseAdController.AdReporter;
import app.core.Transformer;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

public final class VungleInitCallback implements InitCallback {
    /**
     * Its return value is ignored.
     */
    public final Transformer resultCallback;
    public final AdReporter listener;
    public final Activity activity;
    public final PublishInfo ad;

    public VungleInitCallback(final Transformer resultCallback,
                              final @NonNull AdReporter listener,
                              final @NonNull Activity activity,
                              final @NonNull PublishInfo ad) {
        this.resultCallback = resultCallback;
        this.listener = listener;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onError(final VungleException throwable) {
        // The error is reported before the fallback runs, so the event comes before the house-ad
        // load.
        listener.reportEvent(activity, "J42AV0118", ad,
                AdReporter.AdEvent.ON_AD_SDK_ERROR, throwable);
        resultCallback.apply(false);
    }

    /**
     * An auto-cached ad delivers no result, so resultCallback waits for success or error.
     */
    @Override
    public void onAutoCacheAdAvailable(final String placementId) {
    }

    @Override
    public void onSuccess() {
        resultCallback.apply(true);
    }
}
