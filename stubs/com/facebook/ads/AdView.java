// Stand-in for Facebook Audience Network (com.facebook.ads.AdView): no network. A load puts a plain
// grey placeholder of the ad size into the view and reports it loaded at once, or fails with
// NO_FILL while AudienceNetworkAds.testLoadsFail is set.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Also reports onLoggingImpression right after onAdLoaded, even if the view is never shown;
     * the SDK calls it only once an impression is logged for a visible ad.
     */
    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        if (AudienceNetworkAds.testLoadsFail) {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.getWidth() * density);
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(placeholder, new LayoutParams(width, (int) (adSize.getHeight() * density)));
        if (listener != null) {
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        }
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
