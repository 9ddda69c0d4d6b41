/*
 * Ad adapter that serves Vungle ads, with house ads as the fallback: the 300x250 medium-rectangle
 * size is rendered as a native ad, and every other size goes through the Banners API.
 * prepareAndRun initializes the SDK at most once per success, then a shared callback chooses the
 * path. On the banner path showWhenReady, on the main thread, claims the ad's container as
 * adContainer, builds the LoadAdCallback stored in listener and runs the caller's runnable.
 * prepare then requests a banner with that listener, and its onAdLoad puts the banner into the
 * container. adContainer, currentAdView, listener and initialized are the state these calls share.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.symevex.android.admob.publish.AdPublisher.AdSizeType;
import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;

import ads.BaseController;
import app.core.AppException;
import app.core.Transformer;
import errors.ErrorMessages;
import app.log.Logger2;
import app.ui.UiThreads;

public final class VungleAdapter extends HouseAdController {
    /**
     * Set by showWhenReady and passed to Banners.loadBanner in prepare; it stays null until
     * showWhenReady has run on the main thread.
     */
    public LoadAdCallback listener;

    public VungleAdapter(final @NonNull Activity activity,
                         final @NonNull HouseAdFactory householdConfig,
                         final @NonNull PublishInfo defaultAd) {
        super(activity, householdConfig, defaultAd);
        // NoopTask gives the lifecycle observer empty hooks, so destroying the activity releases
        // nothing for this adapter.
        BaseController cleanupTask = new NoopTask();
        new J42LifeCycleObserver_Activity(activity, cleanupTask);
    }

    @Override
    public final void prepare(final @NonNull Activity activity,
                              final @NonNull PublishInfo targetAd,
                              final @NonNull AdReporter adReporter) {
        if(adContainer != null) {
            adReporter.reportLoadEvent(activity, "J42AG0266", targetAd,
                    AdReporter.AdEvent.ON_AD_REQUEST);
            // While ready is false, each prepare clears the current views and requests a fresh
            // banner; otherwise only the request event is reported.
            if (!ready) {
                //  Cleans up the current view, if it's already on the screen.
                clearAdViews();
                AdConfig.AdSize size = AdConfig.AdSize.BANNER;
                if (size == null) {
                    listener.onError(placementId, new VungleException(VungleException.INVALID_SIZE));
                } else {
                    // Loads for the inherited placementId and reports through listener, whose
                    // onAdLoad adds the banner to the ad's container or, on error, loads a house
                    // ad.
                    Banners.loadBanner(placementId, null, new BannerAdConfig(size), listener);
                }
            }
        } else {
            // Without a container neither the request event is reported nor a banner loaded.
            Logger2.error(new AppException("J42AU0356E: Insertion point is null."));
        }
    }

    /**
     * Initializes the Vungle SDK and shows the ad when ready, or loads a house ad.
     *
     * @param activity Associated activity object.
     * @param targetAd The ad to render.
     * @param nextProcess Target process to run.
     */
    @Override
    public final void prepareAndRun(final @NonNull Activity activity,
                                    final @NonNull PublishInfo targetAd,
                                    final @NonNull AdReporter adReporter,
                                    final @NonNull Runnable nextProcess) {
        try {
            // Receives the init result as a Boolean and picks the path; it runs from
            // VungleInitCallback after a fresh init, or directly when the adapter is already
            // initialized.
            Transformer initCallback = new Transformer() {
                @Override
                public Object apply(Object result) {
                    // Storing the result means a failed init leaves initialized false, so the next
                    // prepareAndRun tries init again.
                    initialized = (boolean) result;
                    if (initialized) {
                        // Medium rectangles are shown as a native ad in the ad's container; every
                        // other size takes the banner path through showWhenReady.
                        if(targetAd.adSize == AdSizeType.BANNER_MEDIUM_RECTANGLE_300_250) {
                            VungleAdListener playCallback =
                                    new VungleAdListener(adReporter, activity, targetAd);
                            // The load request is only sent when the SDK reports it is
                            // initialized, while getNativeAd below is called either way.
                            if (Vungle.isInitialized()) {
                                Vungle.loadAd(targetAd.vungleMrecId,
                                        new HouseAdLoadListener(VungleAdapter.this, adReporter,
                                                activity, targetAd));
                            }
                            AdConfig config = new AdConfig();
                            config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
                            config.setMuted(true);
                            VungleNativeAd nativeAd = Vungle.getNativeAd(targetAd.vungleMrecId, config,
                                    playCallback);
                            // A null native ad leaves the container unchanged.
                            if (nativeAd != null) {
                                targetAd.container.addView(nativeAd.renderNativeView());
                            }
                        } else {
                            showWhenReady(activity, targetAd, adReporter, nextProcess);
                        }
                    } else {
                        // A failed init falls back to a house ad, and then nextProcess runs.
                        loadHouseAd(activity, "J42AV0099", targetAd, adReporter);
                        if (nextProcess != null) {
                            nextProcess.run();
                        }
                    }
                    return null;
                }
            };
            // After a successful init the flag is true. Later calls then skip the init and go on
            // as after a successful one.
            if (!initialized) {
                // Uses default settings; VungleInitCallback applies initCallback with true on
                // success, or with false after reporting the SDK error.
                VungleSettings.Builder builder = new VungleSettings.Builder();
                VungleSettings settings = builder.build();
                Vungle.init(placementId, activity.getApplicationContext(),
                        new VungleInitCallback(initCallback, adReporter, activity, targetAd),
                        settings);
            } else {
                // When already initialized the callback runs synchronously with true, so its
                // exceptions reach the catch below.
                initCallback.apply(true);
            }
        } catch (Exception err) {
            // Exceptions from init or the synchronous path are logged and swallowed, and
            // nextProcess is not run in that case.
            Logger2.error(new AppException("J42AV0097E:", err));
        }
    }

    public final void showWhenReady(final @NonNull Activity activity,
                                    final @NonNull PublishInfo info,
                                    final @NonNull AdReporter adReporter,
                                    final @NonNull Runnable showAd) {
        // Off the main thread the call re-posts itself through runWithViewsLegacy and checks
        // again, so views are only touched on the main thread.
        if(UiThreads.isMainThread()) {
            try {
                if (info.container != null) {
                    adContainer = info.container;
                    info.container.removeAllViews();
                }
                // One forwarder per call relays the banner's play events to the reporter with this
                // call's info.
                PlayAdCallback forwarder = new VungleEventForwarder(adReporter, activity, info);
                // Each call replaces listener, so the next prepare reports into this call's info
                // and container.
                listener = new LoadAdCallback() {
                    @Override
                    public void onAdLoad(final String adId) {
                        try {
                            adReporter.reportLoadEvent(activity, "J42AV0227", info,
                                    AdReporter.AdEvent.ON_AD_LOAD);
                            // The banner is fetched only if the SDK can play it for placementId at
                            // the ad's Vungle size; otherwise only the load event is reported.
                            if (Banners.canPlayAd(placementId, null, info.adSize.vungleSize)) {
                                BannerAdConfig config = new BannerAdConfig(info.adSize.vungleSize);
                                VungleBanner adView = Banners.getBanner(adId, null, config, forwarder);
                                if (adView != null) {
                                    // currentAdView is kept even when the container is null.
                                    currentAdView = adView;
                                    ViewGroup container = info.container;
                                    if (container != null) {
                                        container.removeAllViews();
                                        info.container.addView(currentAdView);
                                    }
                                }
                            }
                        } catch (Exception err) {
                            Logger2.error(new AppException(
                                    ErrorMessages.describe(err,
                                            new StringBuilder("J42AU0198E: ")), err));
                        }
                    }

                    @Override
                    public void onError(final String adId, final VungleException error) {
                        adReporter.reportEvent(activity, "J42AV0247", info,
                                AdReporter.AdEvent.ON_AD_LOAD_FAIL, error, adId);
                        // A failed load is reported with the exception and adId, then a house ad
                        // is loaded for the same info.
                        loadHouseAd(activity, "J42AV0263", info, adReporter);
                    }
                };
                // The caller's runnable runs as soon as listener is in place, not after a banner
                // has loaded.
                showAd.run();
            } catch (Exception err) {
                Logger2.error(new AppException("J42AV0215E:", err));
            }
        } else {
            UiThreads.runWithViewsLegacy(activity, 100, new Runnable() {
                @Override
                public void run() {
                    showWhenReady(activity, info, adReporter, showAd);
                }
            });
        }
    }
}
