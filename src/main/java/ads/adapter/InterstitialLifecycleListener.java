/*
 * Restarts and logs the interstitial idle timer when the activity resumes, and drops the manager's
 * ad, callbacks and listener when it is destroyed.
 */
package ads.adapter;

import android.app.Activity;

import ads.BaseController;
import app.log.Logger2;

public final class InterstitialLifecycleListener extends BaseController {
  public final InterstitialAdManager manager;
  public final Activity activity;

  @Override
  public final void onResumed() {
    if (activity != null) {
      // While an ad is showing the timer restarts here, so the check below is false.
      if (manager.isAdShowing()) {
        Logger2.debug("J42IA0803D: AdMob - resetIdleTimer");
        manager.lastInteractionTime = System.currentTimeMillis();
      }
      // True when more than 300000 ms (five minutes) have passed since lastInteractionTime, which
      // is always the case while it is still 0. The result is only logged.
      boolean isTimePopped =
          System.currentTimeMillis()
              > manager.lastInteractionTime + 300000L;
      Logger2.debug("J42IA0799D: AdMob - isIdleTimePopped:" + isTimePopped);
    }
  }

  @Override
  public final void onDestroyed() {
    manager.ad = null;
    manager.loadCallback = null;
    manager.fullScreenCallback = null;
    manager.listener = null;
  }

  public InterstitialLifecycleListener(InterstitialAdManager interstitialAdManager, Activity activity) {
    this.manager = interstitialAdManager;
    this.activity = activity;
  }
}
