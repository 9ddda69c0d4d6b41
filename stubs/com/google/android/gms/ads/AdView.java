// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): no network. A load puts a
// plain grey placeholder of the ad size into the view and reports it loaded at once, or fails with
// "no fill" while MobileAds.testLoadsFail is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and never checks the ad unit id, while the SDK throws
     * IllegalStateException if the size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        if (MobileAds.testLoadsFail) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(MobileAds.noFill());
            }
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
        responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
        if (adListener != null) {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Only sets a flag that nothing here reads.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        adListener = null;
        responseInfo = null;
        removeAllViews();
    }
}
