/*
 * Handles the full-screen events of a shown app open ad by updating the AppOpenAdManager it was
 * built with and reporting each event through its AdReporter. Dismissal and failure to show both
 * drop the held ad and run the manager's dismissCallback at most once; only dismissal also clears
 * adShowing and requests the next ad.
 */
package ads.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import app.log.Logger2;
import app.core.AppException;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
  public final AdReporter listener;
  public final AppOpenAdManager manager;

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public final void onAdDismissedFullScreenContent() {
    try {
      Logger2.debug("J42OA0604D: AdMob - onAdDismissedFullScreenContent");

      manager.trackEvent("onAdDismissedFullScreenContent()");

      manager.ad = null;
      AppOpenAdManager.adShowing = false;
      // manager.ad was nulled just above, so prepare takes its loading branch, and the new ad is
      // shown on load only if showOnLoad is set.
      manager.prepare(manager.activity, manager.publishSettings, listener);
      this.listener.reportLoadEvent(
          manager.activity, "J42OA0220", manager.publishSettings, AdEvent.ON_AD_CLOSED);
      Logger2.debug("J42OA0604D: AdMob - adDismissedListener:" + manager.dismissCallback);
      // The callback is nulled after it runs so that a later dismissal or failure does not run it
      // again.
      if (manager.dismissCallback != null) {
        manager.dismissCallback.run();
        manager.dismissCallback = null;
      }
    } catch (final Exception e) {
      // Steps after the throwing one are skipped, but dismissListener still runs once.
      Logger2.error(new AppException("J42OA0475E:", e));

      listener.reportEvent(
          this.manager.activity, "J42OA0476",
          manager.publishSettings, AdEvent.ON_AD_UNKNOWN);
      if (manager.dismissCallback != null) {
        manager.dismissCallback.run();
        manager.dismissCallback = null;
      }
    } finally {
      // Runs on every dismissal, including after a caught exception.
      Thread.dumpStack();
    }
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public final void onAdFailedToShowFullScreenContent(AdError adError) {
    Logger2.debug("J42OA0659D: AdMob - onAdFailedToShowFullScreenContent");

    manager.trackEvent("onAdFailedToShowFullScreenContent()");

    // adShowing is left unchanged here and no new ad is requested.
    this.listener.reportLoadEvent(
        manager.activity, "J42OA0220", manager.publishSettings, AdEvent.ON_AD_ERROR, adError);
    // The failed ad is dropped, so the next prepare loads a new one.
    manager.ad = null;
    if (manager.dismissCallback != null) {
      manager.dismissCallback.run();
      manager.dismissCallback = null;
    }
    Thread.dumpStack();
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public final void onAdShowedFullScreenContent() {
    Logger2.debug("J42OA0676D: AdMob - onAdShowedFullScreenContent");

    manager.trackEvent("onAdShowedFullScreenContent()");

    // Static, so every AppOpenAdManager sees an ad as showing until a dismissal clears it.
    AppOpenAdManager.adShowing = true;
    Logger2.debug("J42OA0803D: AdMob - resetIdleTimer");
    manager.lastInteractionTime = System.currentTimeMillis();
    this.listener.reportLoadEvent(
        manager.activity, "J42OA0518", manager.publishSettings, AdEvent.ON_AD_VISIBLE);
  }

  public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager, AdReporter adEventListener) {
    this.manager = appOpenAdManager;
    this.listener = adEventListener;
  }
}
