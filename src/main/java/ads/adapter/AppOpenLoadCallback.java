/*
 * Receives app open load results for an AppOpenAdManager. A loaded ad is always stored on the
 * manager but is shown at once only while showOnLoad is set; a load failure is only reported.
 */
package ads.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import app.log.Logger2;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final AdReporter listener;

    @Override // com.google.android.gms.ads.AdLoadCallback
  public final void onAdLoaded(AppOpenAd appOpenAd) {
      Logger2.debug("J42OA0705D: AdMob - onAdLoaded");

    this.manager.trackEvent("onAdLoaded()");

    this.manager.ad = appOpenAd;
      if (this.manager.showOnLoad) {
          // Cleared before showAdIfAvailable so that a flag set by that method is not overwritten
          // afterwards.
          this.manager.showOnLoad = false;
          AppOpenAdManager.showAdIfAvailable(this.manager);
          // ON_AD_LOAD is reported only for loads that arrive while showOnLoad is set; a load that
          // just refills the held ad reports nothing.
          listener.reportLoadEvent(
              this.manager.activity, "J42OA0540",
              this.manager.publishSettings, AdEvent.ON_AD_LOAD);
      }
  }

  @Override // com.google.android.gms.ads.AdLoadCallback
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    Logger2.debug("J42OA0732D: AdMob - ");

    manager.trackEvent("onAdFailedToLoad()");

    // No retry is made and showOnLoad keeps its value, so if it was set, the next successful load
    // is still shown.
    this.listener.reportEvent(
        manager.activity, "J42OA0558", manager.publishSettings, AdEvent.ON_AD_LOAD_FAIL, loadAdError);
    Thread.dumpStack();
  }

  public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager, AdReporter adEventListener) {
    this.manager = appOpenAdManager;
      this.listener = adEventListener;
  }
}
