/*
 * Receives interstitial load results for an InterstitialAdManager and ignores any that arrive
 * after the activity is destroyed. A loaded ad is stored and, while showOnLoad is set, goes
 * through the same decision as AppOpenAdManager.showAdIfAvailable plus destroyed-activity checks.
 * Failures are only reported.
 */
package ads.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import app.log.Logger2;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
  public final InterstitialAdManager manager;
  public final AdReporter listener;

  @Override // com.google.android.gms.ads.AdLoadCallback
  public final void onAdLoaded(InterstitialAd ad) {
    // An ad arriving after destruction is not stored, so manager.ad keeps its previous value.
    if (manager.activity.isDestroyed()) return;
    {
      Logger2.debug("J42IA0705D: AdMob - onAdLoaded");

      manager.trackEvent("onAdLoaded()");

      manager.ad = ad;
      if (manager.showOnLoad) {
        // Cleared first so that the branch below which requests a new ad can set it again for that
        // ad's result.
        manager.showOnLoad = false;
        // Show the ad if available; otherwise request a new one.
        Logger2.debug("J42IA0585D: AdMob - showAdIfAvailable");
        // Not showing with an ad held shows it, and not showing with none requests one. Showing
        // with an ad held only restarts the idle timer, and showing with none does nothing.
        if (!manager.activity.isDestroyed() && !manager.isAdShowing() && manager.isAdAvailable()) {
          manager.ad.setFullScreenContentCallback(manager.fullScreenCallback);
          manager.ad.show(manager.activity);
        } else if (!manager.isAdShowing() || manager.isAdAvailable()) {
          if (!manager.activity.isDestroyed() && !manager.isAdShowing() && !manager.isAdAvailable()) {
            manager.prepare(manager.activity, manager.publishSettings, manager.listener);
            manager.showOnLoad = true;
          } else if (manager.isAdShowing() && manager.isAdAvailable()) {
            Logger2.debug("J42IA0803D: AdMob - resetIdleTimer");
            manager.lastInteractionTime = System.currentTimeMillis();
          }
        }
        // Reported for every load that arrives with showOnLoad set, whether or not the ad was
        // shown.
        listener.reportLoadEvent(
                manager.activity, "J42IA0540",
                manager.publishSettings, AdEvent.ON_AD_LOAD);
      }
    }
  }

  @Override // com.google.android.gms.ads.AdLoadCallback
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    // No retry is made and showOnLoad keeps its value, so if it was set, a later successful load
    // is still shown.
    if (manager.activity.isDestroyed()) return;
    {
      // Handle the error.
      Logger2.debug("J42IA0732D: AdMob - ");

      manager.trackEvent("onAdFailedToLoad()");

      this.listener.reportEvent(
              manager.activity, "J42IA0558",
              manager.publishSettings, AdEvent.ON_AD_LOAD_FAIL, loadAdError);
    }
  }

  public InterstitialLoadCallback(InterstitialAdManager interstitialAdManager, AdReporter adEventListener) {
    this.manager = interstitialAdManager;
    this.listener = adEventListener;
  }
}
