/*
 * Shows an AdMob banner inside the container given by PublishInfo, and falls back to the house ad
 * of HouseAdController when the Mobile Ads SDK reports no ready adapter. prepareAndRun starts SDK
 * initialization while initialized is false. AdMobInitListener then hands a Boolean to a callback
 * that either builds the AdView through loadBanner or loads the house ad and runs onDone.
 * loadBanner must run on the main thread and stores the container in adContainer and the view in
 * adView, which prepare later needs to request an ad. AdMobBannerLifecycle, handed to the observer
 * in the constructor, pauses, resumes and destroys adView through its hooks.
 */
package ads.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;


import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.ui.UiThreads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.util.UUID;

public final class AdMobBannerAd extends HouseAdController {

  /**
   * Set by loadBanner and set back to null by AdMobBannerLifecycle on destroy; prepare only
   * requests an AdMob ad while it is non-null.
   */
  public AdView adView = null;
  /**
   * Source of the per-request Vungle key: prepare uses the current value as a decimal string and
   * then increments it, so keys run "10000", "10001" and so on.
   */
  public int requestCounter = 10000;

  /**
   * The J42LifeCycleObserver_Activity built here receives the lifecycle hooks for this instance
   * and is not kept in a field.
   */
  public AdMobBannerAd(final Activity activity, final HouseAdFactory config, final PublishInfo info) {
    super(activity, config, info);

    final AdMobBannerLifecycle lifecycle = new AdMobBannerLifecycle(this);
    new J42LifeCycleObserver_Activity(activity, lifecycle);
  }

  /**
   * Requests a fresh banner when a container is known and the inherited ready flag is false: it
   * first loads the house ad, then loads the AdMob request and reports ON_AD_REQUEST if loadBanner
   * has already created adView; any exception is logged, not thrown.
   */
  @Override
  public final void prepare(
      final Activity activity, final PublishInfo info, final AdReporter reporter) {
    try {
      if (adContainer != null) {
        final AdRequest.Builder builder = new AdRequest.Builder();

        final Bundle extras = new Bundle();
        // Vungle network extras carry a null placement list and a per-request key; with
        // requestCounter at 10000 the key is "10000" and the counter becomes 10001.
        extras.putStringArray("allPlacements", null);
        extras.putString("uniqueVungleRequestKey", "" + requestCounter++);

        if (TextUtils.isEmpty(extras.getString("uniqueVungleRequestKey", null))) {
          extras.putString("uniqueVungleRequestKey", UUID.randomUUID().toString());
        }
        builder.addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras);
        final AdRequest request = builder.build();
        request.isTestDevice(activity);
        // While ready is set, neither the house ad nor the AdMob request is loaded.
        if (!ready) {
          loadHouseAd(activity, "J42AG0494", info, reporter);
          if (adView != null) {
            adView.loadAd(request);
            reporter.reportLoadEvent(
                activity, "J42AG0266", info, AdReporter.AdEvent.ON_AD_REQUEST
            );
          }
        }
      } else {
        // adContainer is only set by loadBanner, so a call before it has found a container only
        // logs.
        Logger2.error(new AppException("J42AG0313E: Insertion point is null."));
      }
    } catch (final Exception e) {
      Logger2.error("J42AG0317E:", e);
    }
  }

  /**
   * Initialization runs only while initialized is false; when it is already true this method makes
   * no call and does not run onDone.
   */
  @Override
  public final void prepareAndRun(
      final Activity activity, final PublishInfo info, final AdReporter reporter,
      final Runnable onDone) {
    try {
      final Transformer callback = new Transformer() {

        @Override
        public final Object apply(final Object obj) {
          // Here initialized holds the init result. True builds the banner; false shows the house
          // ad and runs onDone.
          initialized = ((Boolean) obj).booleanValue();
          if (initialized) {
            loadBanner(activity, info, reporter, onDone);
          } else {
            loadHouseAd(activity, "J42AG0124", info, reporter);
            if (onDone != null) {
              onDone.run();
            }
          }
          return null;
        }

      };

      if (!initialized) {
        MobileAds.initialize(
            activity,
            new AdMobInitListener(info, callback, reporter, activity)
        );
      }

    } catch (final Exception e) {
      Logger2.error("J42AG0097E:", e);
    }
  }

  /**
   * Off the main thread it schedules itself again through UiThreads with a 100 ms delay; on the
   * main thread it clears the container, builds the AdView with the configured size and adTag,
   * attaches it and runs onDone.
   */
  public final void loadBanner(
      final Activity activity, final PublishInfo info, final AdReporter reporter,
      final Runnable onDone) {
    if (UiThreads.isMainThread()) {
      try {
        final ViewGroup insertionPoint = info.container;
        if (insertionPoint != null) {
          // Remembered so prepare knows where the banner lives; a null container leaves
          // adContainer unchanged.
          adContainer = insertionPoint;
          insertionPoint.removeAllViews();
        }
        final AdListener listener = new AdListener() {

          @Override
          public final void onAdImpression() {
            reporter.reportLoadEvent(
                activity, "J42AG0220", info, AdReporter.AdEvent.ON_AD_VISIBLE,
                adView.getResponseInfo()
            );
          }

          @Override
          public final void onAdLoaded() {
            reporter.reportLoadEvent(
                activity, "J42AG0198", info, AdReporter.AdEvent.ON_AD_LOAD
            );
            // Only a successful load makes the banner visible through showView.
            showView(adView);
          }

          @Override
          public final void onAdClicked() {
            reporter.reportLoadEvent(
                activity, "J42AG0209", info, AdReporter.AdEvent.ON_AD_CLICK_GOOG
            );
          }

          @Override
          public final void onAdClosed() {
            reporter.reportLoadEvent(
                activity, "J42AG0231", info, AdReporter.AdEvent.ON_AD_CLOSED
            );
          }

          @Override
          public final void onAdFailedToLoad(final LoadAdError error) {
            reporter.reportEvent(
                activity, "J42AG0186", info, AdReporter.AdEvent.ON_AD_LOAD_FAIL, error
            );
            // retry the banner after 30 seconds
            UiThreads.runWithViewsHidden(
                activity, "J42AG0352D", 30000L, new Runnable() {

                  @Override
                  public final void run() {
                    adView.loadAd(new AdRequest.Builder().build());
                  }

                }
            );
          }

          @Override
          public final void onAdOpened() {
            reporter.reportLoadEvent(
                activity, "J42AG0242", info, AdReporter.AdEvent.ON_AD_OPENED
            );
          }

        };

        adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(info.adSize.bannerSize);
        adView.setAdUnitId(adTag);
        adView.setAdListener(listener);
        // onDone runs right after the view is attached, before any ad has loaded.
        attachAdView(adView);
        onDone.run();
      } catch (final Exception e) {
        Logger2.error("J42AG0215E:", e);
      }
    } else {
      UiThreads.runWithViewsLegacy(
          activity, 100L,
          new Runnable() {

            @Override
            public final void run() {
              loadBanner(activity, info, reporter, onDone);
            }

          }
      );
    }
  }

}
