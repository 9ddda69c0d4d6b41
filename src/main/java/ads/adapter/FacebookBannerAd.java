/*
 * Shows an Audience Network banner in the PublishInfo container, with the house ad of
 * HouseAdController as the fallback when the SDK does not initialize. prepareAndRun initializes
 * the SDK if needed and passes a Boolean to a callback that either builds the view through
 * loadBanner or loads the house ad and runs onDone. loadBanner creates adView and adLoadConfig,
 * which prepare then uses to request an ad. InsertionPointLifecycle clears both when the activity
 * is destroyed.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;


import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.ui.UiThreads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;

public final class FacebookBannerAd extends HouseAdController {

  /**
   * Set by loadBanner and also copied to currentAdView; set back to null by
   * InsertionPointLifecycle.
   */
  public AdView adView = null;
  /**
   * Load settings carrying the listener; built once in loadBanner and reused by every prepare
   * call.
   */
  public AdView.AdViewLoadConfig adLoadConfig = null;

  public FacebookBannerAd(final Activity activity, final HouseAdFactory config,
      final PublishInfo info) {
    super(activity, config, info);

    final InsertionPointLifecycle lifecycle = new InsertionPointLifecycle(this);
    new J42LifeCycleObserver_Activity(activity, lifecycle);
  }

  @Override
  public final void prepare(
      final Activity activity, final PublishInfo info, final AdReporter reporter) {
    // ON_AD_REQUEST is reported whenever a container is known, even when ready skips the request.
    if (adContainer != null) {
      reporter.reportLoadEvent(
          activity, "J42AF0266", info, AdReporter.AdEvent.ON_AD_REQUEST
      );
      if (!ready) {
        loadHouseAd(activity, "J42AF0269", info, reporter);
        // Relies on loadBanner having created both adView and adLoadConfig.
        adView.loadAd(adLoadConfig);
      }
    } else {
      Logger2.error(new AppException("J42AF0356E: Insertion point is null."));
    }
  }

  @Override
  @SuppressWarnings("squid:S2789")
  public final void prepareAndRun(
      final Activity activity, final PublishInfo info, final AdReporter reporter,
      final Runnable onDone) {
    try {
      final Transformer callback = new Transformer() {

        @Override
        public final Object apply(final Object obj) {
          // Here initialized holds the SDK init result. True builds the banner; false falls back to
          // the house ad.
          initialized = ((Boolean) obj).booleanValue();
          if (initialized && AudienceNetworkAds.isInitialized(activity)) {
            loadBanner(activity, info, reporter, onDone);
          } else {
            loadHouseAd(activity, "J42AF0105", info, reporter);
            if (onDone != null) {
              onDone.run();
            }
          }
          return null;
        }

      };

      // Initializes only while no successful init is recorded. After a false result, a later call
      // tries again; after a true one, it goes on as after a successful init.
      if (!initialized) {
        // The SDK may already report itself initialized for this activity, and then the init
        // listener is skipped.
        if (!AudienceNetworkAds.isInitialized(activity)) {
          AudienceNetworkAds
              .buildInitSettings(activity)
              .withInitListener(new FacebookInitListener(callback, reporter, activity, info))
              .initialize();
        } else {
          callback.apply(Boolean.TRUE);
        }
      } else {
        callback.apply(Boolean.TRUE);
      }
    } catch (final Exception e) {
      Logger2.error("J42AF0097E:", e);
    }
  }

  /**
   * Like the AdMob version, it schedules itself again after 100 ms until it runs on the main
   * thread. Unlike it, it adds the view straight to the container and only builds adLoadConfig,
   * without loading an ad.
   */
  public final void loadBanner(
      final Activity activity, final PublishInfo info, final AdReporter reporter,
      final Runnable onDone) {
    if (UiThreads.isMainThread()) {
      try {
        final ViewGroup insertionPoint = info.container;
        if (insertionPoint != null) {
          adContainer = insertionPoint;
          insertionPoint.removeAllViews();
        }
        final AdListener listener = new AdListener() {

          @Override
          public final void onAdLoaded(final Ad ad) {
            reporter.reportLoadEvent(
                activity, "J42AF0170", info, AdReporter.AdEvent.ON_AD_LOAD
            );
            showView(adView);
          }

          @Override
          public final void onAdClicked(final Ad ad) {
            reporter.reportLoadEvent(
                activity, "J42AF0170", info, AdReporter.AdEvent.ON_AD_CLICK_FBAN
            );
          }

          @Override
          public final void onError(final Ad ad, final AdError error) {
            reporter.reportEvent(activity, "J42AF0151", info,
                AdReporter.AdEvent.ON_AD_LOAD_FAIL, error, ad
            );
          }

          @Override
          public final void onLoggingImpression(final Ad ad) {
            reporter.reportLoadEvent(
                activity, "J42AF0170", info, AdReporter.AdEvent.ON_AD_VISIBLE
            );
          }

        };
        // placementId and adTag are joined without a separator; for example "123" and "_456" give
        // "123_456".
        final String placement = placementId + adTag;
        adView = new AdView(
            activity, placement,
            info.adSize.facebookSize
        );
        currentAdView = adView;

        final ViewGroup container = info.container;
        if (container != null) {
          container.addView(adView);
        }
        adLoadConfig = adView
            .buildLoadAdConfig()
            .withAdListener(listener)
            .build();
        // No ad is loaded here; a load needs a later prepare call.
        if (onDone != null) {
          onDone.run();
        }
      } catch (final Exception e) {
        Logger2.error("J42AF0183E:", e);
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
