/*
 * Loads and shows one AdMob app open ad at a time for an activity. prepareAndRun initializes the
 * Mobile Ads SDK only while it is not yet initialized. On success, the Transformer that receives
 * AppOpenInitListener's answer builds the load and full-screen callbacks and then calls prepare.
 * AppOpenLoadCallback stores the loaded ad and shows it through showAdIfAvailable while showOnLoad
 * is set. AppOpenFullScreenCallback sets the static adShowing flag when an ad shows, and on
 * dismissal it clears the ad and requests the next one.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.android.admob.publish.PublishInfo;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import app.anim.EventLogger;
import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.ui.NetworkChecker;

import java.util.Objects;

public final class AppOpenAdManager extends HouseAdController {

  /**
   * Both stay null until initialization succeeds, and prepare hands loadCallback straight to the
   * load request.
   */
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public FullScreenContentCallback fullScreenCallback;

  public Context app;
  public Activity activity;
  /**
   * Starts true so the first loaded ad is shown at once. AppOpenLoadCallback clears it before
   * showing, and showAdIfAvailable sets it again whenever it has to request an ad.
   */
  public boolean showOnLoad = true;
  /**
   * Null means no ad is held. The load callback sets it; dismissal clears it before the next load
   * is requested, and a failed show clears it too.
   */
  public AppOpenAd ad = null;
  /**
   * Static, so one flag is shared by every AppOpenAdManager instance.
   */
  public static boolean adShowing;

  public long lastInteractionTime;
  public AdReporter listener;

  public AppOpenAdManager(Activity activity, HouseAdFactory houseAdFactory, PublishInfo publishInfo) {
    super(activity, houseAdFactory, publishInfo);
    this.lastInteractionTime = 0;
    this.listener = null;
    this.activity = activity;
    this.app = activity.getApplicationContext();
    AppOpenAdLifecycle lifecycleListener = new AppOpenAdLifecycle(this, activity);
    new J42LifeCycleObserver_Activity(activity, lifecycleListener);
  }

  /**
   * Initializes the Mobile Ads SDK if needed, then requests an app open ad.
   */
  @Override
  public final void prepareAndRun(
      final Activity activity,
      final PublishInfo publishInfo,
      final AdReporter listener,
      final Runnable runnable) {
    this.listener = listener;
    try {
      final Transformer initCallback =
          new Transformer() {
            @Override // app.core.Transformer
            public Object apply(Object obj) {
              applyReturnVoid((Boolean) obj);
              return null;
            }

            // On success both callbacks are built before prepare, because prepare passes
            // loadCallback to the load. On failure initialized stays false and the inherited
            // showAppOpenAd gets the same runnable.
            public Void applyReturnVoid(Boolean bool) {
              AppOpenAdManager.this.initialized = bool.booleanValue();
              if (bool.booleanValue()) {
                activity.getApplication();
                loadCallback = new AppOpenLoadCallback(AppOpenAdManager.this, listener);
                activity.getApplication();
                fullScreenCallback = new AppOpenFullScreenCallback(AppOpenAdManager.this, listener);
                prepare(activity, publishInfo, listener);
              } else {
                Logger2.info("wsx   ERROR");
                AppOpenAdManager.this.showAppOpenAd(activity, publishInfo, listener, runnable);
              }
              return null;
            }
          };

      // Once initialized is true this block is skipped, so a repeat call neither initializes nor
      // loads. After a failure the flag is false and a later call tries again.
      if (!this.initialized) {
        Objects.requireNonNull(publishInfo);
        AppOpenInitListener initializationCompleteListener = new AppOpenInitListener(publishInfo, activity, initCallback, listener);
        // Without a network the SDK is not initialized: the failure is reported and the callback
        // runs at once with false. A null publishInfo throws just above, and the catch only logs
        // it.
        if (NetworkChecker.isNetworkConnected(activity)) {
          MobileAds.initialize(activity, initializationCompleteListener);
        } else {
          listener.reportEvent(activity, "J42OA0285", publishInfo, AdEvent.ON_AD_SDK_ERROR, "No network.");
          initCallback.apply(false);
        }
      }
    } catch (Exception e) {
      Logger2.error("J42OA0097E:", e);
    }
  }

  public final boolean isAdShowing() {
    Logger2.debug(new StringBuilder("J42OA0555D: AdMob - isAdShowing:").append(adShowing).toString());
    return adShowing;
  }

  public final void trackEvent(String str) {
    EventLogger eventLogger = EventLogger.getInstance();
    J42ApplicationMain_DATA appMain = publishSettings.appMain;
    Objects.requireNonNull(eventLogger);
    eventLogger.recordDebugString(appMain, "AD_APPOPEN", str);
    Logger2.debug("AD_APPOPEN_" + str);
  }

  @Override
  public final void prepare(Activity activity, PublishInfo publishInfo, AdReporter listener) {
    String str;
    Logger2.debug("J42OA0477D: AdMob - requestNewAd");
    if (!isAdAvailable()) {
      Logger2.debug("J42OA0494D: AdMob - ");
      AdRequest adRequest = new AdRequest.Builder().build();
      // Loads with the application context in portrait orientation, while reporting uses the
      // stored activity. The request event is sent before any load result arrives.
      AppOpenAd.load(this.app, publishInfo.appOpenUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
      listener.reportLoadEvent(this.activity, "J42OA0348", publishInfo, AdEvent.ON_AD_REQUEST);
      str = "fetchAppOpenAd()";
    } else {
      Logger2.debug("J42OA0485D: AdMob - ");
      str = "fetchAppOpenAd(skipped)";
    }
    trackEvent(str);
  }

  public final boolean isAdAvailable() {
    boolean available = this.ad != null;
    Logger2.debug("J42OA0548D: AdMob - isAdAvailable:" + available);
    return available;
  }

  public static void showAdIfAvailable(AppOpenAdManager appOpenAdManager) {
    // If the app open ad is already showing, do not show the ad again.
    Logger2.debug("J42OA0585D: AdMob - showAdIfAvailable");
    // The outcome depends on whether an ad is showing and whether one is held. Not showing with an
    // ad held shows it, and not showing with none requests one. Showing with an ad held only
    // restarts the idle timer, and showing with none does nothing.
    if (!appOpenAdManager.isAdShowing() && appOpenAdManager.isAdAvailable()) {
      // Attached before show so the shown, dismissed and failed-to-show events reach
      // AppOpenFullScreenCallback.
      appOpenAdManager.ad.setFullScreenContentCallback(appOpenAdManager.fullScreenCallback);
      appOpenAdManager.ad.show(appOpenAdManager.activity);
    } else if (!appOpenAdManager.isAdShowing() || appOpenAdManager.isAdAvailable()) {
      if (!appOpenAdManager.isAdShowing() && !appOpenAdManager.isAdAvailable()) {
        appOpenAdManager.prepare(appOpenAdManager.activity, appOpenAdManager.publishSettings, appOpenAdManager.listener);
        // With showOnLoad set, AppOpenLoadCallback shows the requested ad as soon as it loads.
        appOpenAdManager.showOnLoad = true;
      } else if (appOpenAdManager.isAdShowing() && appOpenAdManager.isAdAvailable()) {
        Logger2.debug("J42OA0803D: AdMob - resetIdleTimer");
        appOpenAdManager.lastInteractionTime = System.currentTimeMillis();
      }
    }
  }
}
