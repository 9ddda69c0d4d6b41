package com.symevex.android.admob.publish;

import android.app.Activity;
import android.view.ViewGroup;

import com.symevex.android42.activity.J42LifeCycleObserver_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.util.Locale;

/**
 * Per-slot ad settings shared by the helper and its adapters. The provider type starts as FAKE,
 * which publishes nothing until it is changed.
 */
public final class PublishInfo {

    public int activityId;
    public AdPublisher.AdSizeType adSize;
    public AdPublisher.AdProvider adType = AdPublisher.AdProvider.FAKE;
    public J42ApplicationMain_DATA appMain;
    public ViewGroup container;
    public String defaultAdUnitId = null;
    public String facebookPlacementId;
    public String bannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    public String interstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
    public String appOpenUnitId = "ca-app-pub-3940256099942544/3419835294";
    public String primaryAdUnitId;
    public String secondaryAdUnitId;
    public String unityAppId;
    public String unityUnitId;
    public String unityFallbackUnitId;
    public String vungleUnitId;
    public String vungleBannerId;
    public String vungleMrecId;

    public PublishInfo(Activity activity, AdPublisher.AdSizeType adSize, int index, J42ApplicationMain_DATA appMain) {
        this.appMain = appMain;
        this.adSize = adSize;
        this.activityId = index;
        // The observer is not kept here. The cleaner it receives empties and clears container.
        new J42LifeCycleObserver_Activity(activity, new AdViewCleaner(this));
    }

    @Override
    public String toString() {
        // Shows the app-open unit id, the size and the provider type, formatted with the default
        // locale.
        return String.format(Locale.getDefault(), "AD:[%s][%s][%s]", appOpenUnitId, adSize, adType);
    }
}
