package com.symevex.android.admob.publish;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.adapter.AdAdapter;
import ads.adapter.AdMobBannerAd;
import ads.adapter.AdColonyAdapter;
import ads.adapter.AppOpenAdManager;
import ads.adapter.AppOpenAdapter;
import ads.adapter.FacebookBannerAd;
import ads.adapter.HouseAdController;
import ads.adapter.HouseAdController.AdReportListener;
import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.InterstitialAdManager;
import ads.adapter.VungleAdapter;

import app.core.AppException;
import app.log.Logger2;
import app.ui.NetworkChecker;
import app.ui.UiThreads;

import com.symevex.android42.activity.J42LifeCycleObserver_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.util.List;

/**
 * One ad slot for one activity. The adapter is created on the first publish call and reused after
 * that. adUnitId and fallbackAdUnitId must be set before that first call, because they are copied
 * into the adapter only then.
 */
public final class J42Publisher_Helper {

    public String adUnitId = null;
    public String fallbackAdUnitId = null;
    public int retryCount = 5;
    public LifecycleEventObserver lifecycleObserver = null;
    /**
     * Starts true, so showWhenReady does nothing until the process observer sees the app started.
     * Stopping the app sets it back to true.
     */
    public boolean isStopped = true;

    public PublishInfo publishInfo;
    public AdAdapter adProvider = null;
    public List<ViewGroup> containers = null;
    public final HouseAdCreator listener;
    public AdReporter callbackHolder;

    /**
     * Must be called on the UI thread with an activity that is a lifecycle owner.
     *
     * @param activity host activity
     * @param index stored in the publish info
     * @param type requested size
     * @param appMain application access
     */
    public J42Publisher_Helper(Activity activity, int index, AdPublisher.AdSizeType type, J42ApplicationMain_DATA appMain) {
        // Building the publish info also hands an AdViewCleaner for it to the activity's lifecycle
        // observer.
        publishInfo = new PublishInfo(activity, type, index, appMain);

        lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    isStopped = true;
                } else if (event == Lifecycle.Event.ON_START) {
                    isStopped = false;
                }
            }
        };
        // The observer is registered before the thread and owner check below, so it stays
        // registered even when that check throws.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        listener = new HouseAdCreator(this);
        HouseAdCleanup house = new HouseAdCleanup(this);
        new J42LifeCycleObserver_Activity(activity, house);
    }

    /**
     * A repeated call only re-inserts the ad into publishInfo.container, and then callback and
     * readyCallback are not used. Exceptions are logged, not thrown.
     */
    public void publishAppOpen(Activity activity, AdReportListener callback, Runnable readyCallback) {
        try {
            if (adProvider == null) {
                // The tracker keeps the caller's listener. It is replaced only when a new adapter
                // is made.
                callbackHolder = new AdEventTrackerAppOpen(publishInfo.appMain);
                callbackHolder.listener = callback;
                // Flags and unit ids are set on the adapter before prepareAndRun receives it.
                adProvider = new AppOpenAdManager(activity, listener, publishInfo);
                ((HouseAdController)adProvider).ready = false;
                ((HouseAdController)adProvider).placementId = adUnitId;
                ((HouseAdController)adProvider).adTag = fallbackAdUnitId;
                adProvider.prepareAndRun(activity, publishInfo, callbackHolder, readyCallback);
            } else {
                ((HouseAdController)adProvider).insertAdOnUiThread(activity, publishInfo, publishInfo.container, null);
            }
        } catch (Exception e) {
            Logger2.error("J42HP0201E: ", e);
        }
    }

    /**
     * Same flow as publishAppOpen, but with the interstitial manager and a different tracker.
     */
    public void publishFullScreen (Activity activity, AdReportListener callback, Runnable readyCallback) {
        try {
            if (adProvider == null) {
                callbackHolder = new AdEventTrackerInterstitial(publishInfo.appMain);
                callbackHolder.listener = callback;
                adProvider = new InterstitialAdManager(activity, listener, publishInfo);
                ((HouseAdController)adProvider).ready = false;
                ((HouseAdController)adProvider).placementId = adUnitId;
                ((HouseAdController)adProvider).adTag = fallbackAdUnitId;
                adProvider.prepareAndRun(activity, publishInfo, callbackHolder, readyCallback);
            } else {
                ((HouseAdController)adProvider).insertAdOnUiThread(activity, publishInfo, publishInfo.container, null);
            }
        } catch (Exception e) {
            Logger2.error("J42HP0201E: ", e);
        }
    }

    /**
     * Creates the adapter for the given provider on first use, otherwise shows
     * the existing ad again.
     */
    public void publish(Activity activity, AdPublisher.AdProvider adProviderType, AdReportListener callback, Runnable readyCallback) {
        try {
            if (adProvider == null) {
                callbackHolder = new AdHelperInfo(publishInfo.appMain);
                callbackHolder.listener = callback;
                // UNITY and any unlisted value leave adProvider null. That is logged, and the next
                // call starts from scratch again.
                switch (adProviderType) {
                    case GOOGLE:
                        adProvider = new AdMobBannerAd(activity, listener, publishInfo);
                        break;
                    case HOUSE:
                        adProvider = new AppOpenAdapter(activity, listener, publishInfo);
                        break;
                    case ADCOLONY:
                        adProvider = new AdColonyAdapter(activity, listener, publishInfo);
                        break;
                    case VUNGLE:
                        adProvider = new VungleAdapter(activity, listener, publishInfo);
                        break;
                    case FACEBOOK:

                        adProvider = new FacebookBannerAd(activity, listener, publishInfo);
                        break;
                    case UNITY:
                        // no adapter for Unity, the provider stays null
                        break;
                     default:
                          adProvider = null;
                     }
                // Every adapter built above is cast to HouseAdController. A ClassCastException
                // would be caught and logged at the end of this method.
                if (adProvider != null) {
                    ((HouseAdController)adProvider).dismissCallback = null;
                    ((HouseAdController)adProvider).ready = false;
                    ((HouseAdController)adProvider).placementId = adUnitId;
                    ((HouseAdController)adProvider).adTag = fallbackAdUnitId;
                    adProvider.prepareAndRun(activity, publishInfo, callbackHolder, readyCallback);
                } else {
                    Logger2.error(new AppException("J42HP0194E: AdProvider is null for " + adProviderType));
                }
            } else {
                ((HouseAdController)adProvider).insertAdOnUiThread(activity, publishInfo, publishInfo.container, null);
            }
        } catch (Exception e) {
            Logger2.error("J42HP0201E: ", e);
        }
    }

    /**
     * Picks the fallback id by banner size. Any other size keeps the previous fallbackAdUnitId.
     */
    public void publishFacebook(Activity activity, Runnable readyCallback) {
        try {
            adUnitId = publishInfo.facebookPlacementId;
            switch (publishInfo.adSize) {
                case BANNER_320_50:
                    fallbackAdUnitId = publishInfo.primaryAdUnitId;
                    break;
                case BANNER_MEDIUM_RECTANGLE_300_250:
                    fallbackAdUnitId = publishInfo.secondaryAdUnitId;
                    break;
            }
            publish(activity, AdPublisher.AdProvider.FACEBOOK, null, readyCallback);
        } catch (Exception e) {
            Logger2.error("J42MA0239E:", e);
        }
    }

    public void publishHouse(Activity activity, Runnable readyCallback) {
        try {
            // Both ids are cleared so the house adapter is configured without unit ids.
            adUnitId = null;
            fallbackAdUnitId = null;
            publish(activity, AdPublisher.AdProvider.HOUSE, null, readyCallback);
        } catch (Exception e) {
            Logger2.error("J42MA0270E:", e);
        }
    }

    public void publishVungle(Activity activity, Runnable readyCallback) {
        try {
            adUnitId = publishInfo.vungleUnitId;
            // Only the two banner sizes set a fallback. Other sizes keep the old value.
            if (publishInfo.adSize == AdPublisher.AdSizeType.BANNER_320_50) {
                fallbackAdUnitId = publishInfo.vungleBannerId;
            }
            if (publishInfo.adSize == AdPublisher.AdSizeType.BANNER_MEDIUM_RECTANGLE_300_250) {
                fallbackAdUnitId = publishInfo.vungleMrecId;
            }
            publish(activity, AdPublisher.AdProvider.VUNGLE, null, readyCallback);
        } catch (Exception e) {
            Logger2.error("J42MA0260E:", e);
        }
    }

    /**
     * Waits until the provider is ready and then shows the ad. Does nothing while
     * isStopped is set. When called on the main thread the call is posted instead.
     *
     * @param activity activity that hosts the ad
     * @param noNetwork passed on unchanged when the call is posted
     */
    public void showWhenReady(Activity activity, boolean noNetwork) {
        if (UiThreads.isMainThread()) {
            UiThreads.runWhenAlive(activity, "J42PH0580D", 0L, () -> showWhenReady(activity, noNetwork));
            return;
        }
        Logger2.debug("J42PH0420D: AdMob - publishInfo.adSize:" + publishInfo.adSize);
        // The wait depends on current connectivity: 1000 ms when offline, 10000 ms when connected.
        final boolean noNetworkFinal = !NetworkChecker.isNetworkConnected(activity);
        if (isStopped) {
            Logger2.debug("J42PH0427D: AdMob - ");
            return;
        } else {
            Logger2.debug("J42PH0440D: AdMob - publishInfo.adSize:" + publishInfo.adSize);
            ((HouseAdController)adProvider).waitUntilReady(activity, noNetworkFinal? 1000: 10000, new DelayedPublish(this, noNetworkFinal, activity));
        }
    }
}
