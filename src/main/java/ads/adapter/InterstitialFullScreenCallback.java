/*
 * Handles the full-screen events of a shown interstitial for an InterstitialAdManager, doing each
 * step only while the manager's activity is not destroyed. It keeps two dismissal hooks. The
 * manager's inherited dismissCallback is run at most once and then cleared. Its own
 * dismissCallback, the runnable from prepareAndRun, runs in a finally block on every dismissal.
 */
package ads.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import app.core.AppException;
import app.log.Logger2;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
  public final AdReporter listener;
  /**
   * Final and never cleared, so it runs again on each dismissal, even when the activity is
   * destroyed or a step throws.
   */
  public final Runnable dismissCallback;
  public final InterstitialAdManager manager;

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public final void onAdDismissedFullScreenContent() {
    try {
      // With a destroyed activity none of these steps run: the ad stays held and adShowing is not
      // cleared, though the finally block still runs.
      if (!manager.activity.isDestroyed()) {
        Logger2.debug("J42IA0604D: AdMob - onAdDismissedFullScreenContent");

        manager.trackEvent("onAdDismissedFullScreenContent()");

        manager.ad = null;
        InterstitialAdManager.adShowing = false;
        // manager.ad was nulled just above, so prepare takes its loading branch.
        manager.prepare(manager.activity, manager.publishSettings, listener);
        this.listener.reportLoadEvent(
                manager.activity, "J42IA0220", manager.publishSettings, AdEvent.ON_AD_CLOSED);
        Logger2.debug("J42IA0604D: AdMob - adDismissedListener:" + manager.dismissCallback);
        if (manager.dismissCallback != null) {
          manager.dismissCallback.run();
          manager.dismissCallback = null;
        }
      }
    } catch (final Exception e) {
      // Steps after the throwing one are skipped, but dismissListener still runs once.
      Logger2.error(new AppException("J42IA0475E:", e));

      listener.reportEvent(
              manager.activity, "J42IA0476",
              manager.publishSettings, AdEvent.ON_AD_UNKNOWN);
      if (manager.dismissCallback != null) {
        manager.dismissCallback.run();
        manager.dismissCallback = null;
      }
    } finally {
      // When both hooks are set, this one runs after the manager's dismissCallback.
      if (null != this.dismissCallback) {
        this.dismissCallback.run();
      }
    }
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public final void onAdFailedToShowFullScreenContent(AdError adError) {
    // Only the manager's dismissCallback is run on this path; this callback's own runnable is not.
    if (!manager.activity.isDestroyed()) {
      Logger2.debug("J42IA0659D: AdMob - onAdFailedToShowFullScreenContent");

      manager.trackEvent("onAdFailedToShowFullScreenContent()");

      this.listener.reportLoadEvent(
              manager.activity, "J42IA0220", manager.publishSettings, AdEvent.ON_AD_ERROR, adError);
      // The failed ad is dropped, so the next prepare loads a new one.
      manager.ad = null;
      if (manager.dismissCallback != null) {
        manager.dismissCallback.run();
        manager.dismissCallback = null;
      }
      Thread.dumpStack();
    }
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public final void onAdShowedFullScreenContent() {
    if (!manager.activity.isDestroyed()) {
      Logger2.debug("J42IA0676D: AdMob - onAdShowedFullScreenContent");

      manager.trackEvent("onAdShowedFullScreenContent()");

      // InterstitialLoadCallback reads this flag when deciding whether to show a newly loaded ad.
      InterstitialAdManager.adShowing = true;
      Logger2.debug("J42IA0803D: AdMob - resetIdleTimer");
      manager.lastInteractionTime = System.currentTimeMillis();
      this.listener.reportLoadEvent(
              manager.activity, "J42IA0518", manager.publishSettings, AdEvent.ON_AD_VISIBLE);
    }
  }

  public InterstitialFullScreenCallback(InterstitialAdManager interstitialAdManager, AdReporter adEventListener, Runnable runnable) {
    this.manager = interstitialAdManager;
    this.listener = adEventListener;
    this.dismissCallback = runnable;
  }
}
