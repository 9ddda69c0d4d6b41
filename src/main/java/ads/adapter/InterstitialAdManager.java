/*
 * Loads and shows an AdMob interstitial for one activity, following the same steps as
 * AppOpenAdManager but with no static show method. prepareAndRun initializes the Mobile Ads SDK
 * while not yet initialized, and on success it builds InterstitialLoadCallback and
 * InterstitialFullScreenCallback before calling prepare. The load callback stores the ad and
 * decides whether to show it while showOnLoad is set. The runnable given to prepareAndRun goes to
 * the full-screen callback, which runs it on each dismissal.
 * InterstitialLifecycleListener.onDestroyed nulls the ad, both callbacks and the listener.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

/**
 * Loads and shows AdMob interstitial ads.
 */
public final class InterstitialAdManager extends HouseAdController {

  public final Context appContext;
  public final Activity activity;

  public InterstitialAdLoadCallback loadCallback;
  public FullScreenContentCallback fullScreenCallback;
  /**
   * Starts true so the first loaded ad is shown at once; InterstitialLoadCallback clears it before
   * deciding.
   */
  public boolean showOnLoad = true;
  /**
   * Null means no ad is held, and prepare loads only while it is null.
   */
  public InterstitialAd ad = null;

  /**
   * Stamped when an ad is shown; InterstitialLifecycleListener measures the idle time against it
   * on resume.
   */
  public long lastInteractionTime = 0;
  public AdReporter listener = null;
  /**
   * Static, shared by all InterstitialAdManager instances and separate from
   * AppOpenAdManager.adShowing.
   */
  public static boolean adShowing;

  public InterstitialAdManager(Activity activity, HouseAdFactory adConfig, PublishInfo publishInfo) {
    super(activity, adConfig, publishInfo);
    this.activity = activity;
    appContext = activity.getApplicationContext();
    InterstitialLifecycleListener lifecycleListener = new InterstitialLifecycleListener(this, activity);
    new J42LifeCycleObserver_Activity(activity, lifecycleListener);
  }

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
            // loadCallback to InterstitialAd.load; the runnable goes only to the full-screen
            // callback. On failure initialized stays false, and the inherited showAppOpenAd gets
            // the same runnable.
            public Void applyReturnVoid(Boolean bool) {
              InterstitialAdManager.this.initialized = bool.booleanValue();
              if (bool.booleanValue()) {
                activity.getApplication();
                loadCallback = new InterstitialLoadCallback(InterstitialAdManager.this, listener);
                activity.getApplication();
                fullScreenCallback =
                    new InterstitialFullScreenCallback(InterstitialAdManager.this, listener, runnable);
                prepare(activity, publishInfo, listener);
              } else {
                Logger2.info("wsx   ERROR");
                InterstitialAdManager.this.showAppOpenAd(activity, publishInfo, listener, runnable);
              }
              return null;
            }
          };

      // Once initialized is true this block is skipped, so no further load is requested through
      // this method.
      if (!this.initialized) {
        Objects.requireNonNull(publishInfo);
        InterstitialInitListener initializationCompleteListener = new InterstitialInitListener(publishInfo, activity, initCallback, listener);
        // Without a network the failure is reported and the callback runs at once with false,
        // which leaves initialized false for a later call.
        if (NetworkChecker.isNetworkConnected(activity)) {
          MobileAds.initialize(activity, initializationCompleteListener);
        } else {
          listener.reportEvent(activity, "J42IA0285", publishInfo, AdEvent.ON_AD_SDK_ERROR, "No network.");
          initCallback.apply(false);
        }
      }
    } catch (Exception e) {
      // Any exception is only logged, including the one thrown by the null check on publishInfo.
      Logger2.error("J42IA0097E:", e);
    }
  }

  public final boolean isAdShowing() {
    Logger2.debug(new StringBuilder("J42IA0555D: AdMob - isAdShowing:").append(adShowing).toString());
    return adShowing;
  }

  public final void trackEvent(String str) {
    EventLogger eventLogger = EventLogger.getInstance();
    J42ApplicationMain_DATA appMain = publishSettings.appMain;
    Objects.requireNonNull(eventLogger);
    eventLogger.recordDebugString(appMain, "AD_ISTITAL", str);
    Logger2.debug("AD_ISTITAL_" + str);
  }

  @Override
  public final void prepare(Activity activity, PublishInfo publishInfo, AdReporter listener) {
    String str;
    Logger2.debug("J42IA0477D: AdMob - requestNewAd");
    if (!isAdAvailable()) {
      Logger2.debug("J42IA0494D: AdMob - ");
      AdRequest adRequest = new AdRequest.Builder().build();
      // Loads with the activity argument, not the application context, and with no orientation.
      // The request event is sent before any result arrives.
      InterstitialAd.load(activity, publishInfo.interstitialUnitId, adRequest, this.loadCallback);
      listener.reportLoadEvent(activity, "J42IA0348", publishInfo, AdEvent.ON_AD_REQUEST);
      str = "fetchAppOpenAd()";
    } else {
      Logger2.debug("J42IA0485D: AdMob - ");
      str = "fetchAppOpenAd(skipped)";
    }
    trackEvent(str);
  }

  public final boolean isAdAvailable() {
    boolean available = this.ad != null;
    Logger2.debug("J42IA0548D: AdMob - isAdAvailable:" + available);
    return available;
  }
}
