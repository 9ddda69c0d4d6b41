package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.symevex.android.admob.publish.PublishInfo;

import ads.adapter.HouseAdController.AdReporter;
import app.core.Transformer;
import vungle.InitCallback;
import vungleerror.VungleException;

/**
 * Turns Vungle init outcomes into one Boolean for resultCallback: true on success, false after
 * reporting the SDK error.
 */
public final class VungleInitCallback implements InitCallback {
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
    public void onInitError(final VungleException threwable) {
        listener.reportEvent(activity, "J42AV0118", ad,
                AdReporter.AdEvent.ON_AD_SDK_ERROR, threwable);
        resultCallback.apply(false);
    }

    /**
     * A warning delivers no result, so resultCallback waits for success or error.
     */
    @Override
    public void onInitWarning(final String placementId) {
    }

    @Override
    public void onInitSuccess() {
        resultCallback.apply(true);
    }
}
