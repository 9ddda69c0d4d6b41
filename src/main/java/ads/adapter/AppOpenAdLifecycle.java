/*
 * Lifecycle hooks for an AppOpenAdManager: on destroy they drop the manager's references to the
 * activity, app, ad, callbacks and listener, and on resume they show the app-open ad again once
 * the idle time has passed.
 */
package ads.adapter;

import android.app.Activity;

import ads.BaseController;
import app.log.Logger2;

public final class AppOpenAdLifecycle extends BaseController {

  public final AppOpenAdManager owner;
  public final Activity activity;

  public AppOpenAdLifecycle(final AppOpenAdManager owner, final Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void onDestroyed() {
    Logger2.info("J42Leak J42Builder_AdGoogleAppOpenAd DESTROY");
    owner.activity = null;
    owner.app = null;
    owner.ad = null;
    owner.loadCallback = null;
    owner.fullScreenCallback = null;
    owner.listener = null;
  }

  @Override
  public final void onResumed() {
    // Nothing happens when no activity was given.
    if (activity != null) {
      // While an ad is showing, the idle timer restarts, so the check below is false on that
      // resume.
      if (owner.isAdShowing()) {
        Logger2.debug("J42OA0803D: AdMob - resetIdleTimer");
        owner.lastInteractionTime = System.currentTimeMillis();
      }
      // the ad is shown again after five minutes without activity
      final boolean idleTimePopped =
          System.currentTimeMillis() > owner.lastInteractionTime + 300000L;
      Logger2.debug("J42OA0799D: AdMob - isIdleTimePopped:" + idleTimePopped);
      // For example, with lastInteractionTime at 1,000,000 the ad is shown only once the clock
      // passes 1,300,000.
      if (idleTimePopped) {
        AppOpenAdManager.showAdIfAvailable(owner);
      }
    }
  }

}
