/*
 * Pauses, resumes and releases the AdView owned by an AdMobBannerAd from activity lifecycle hooks;
 * each hook does nothing once the owner's adView is null.
 */
package ads.adapter;

import android.view.ViewGroup;

import ads.BaseController;
import app.ui.ViewTreeUtils;

/**
 * AdView lifecycle hooks to release the AdMob API resources.
 */
public final class AdMobBannerLifecycle extends BaseController {

  public final AdMobBannerAd owner;

  public AdMobBannerLifecycle(final AdMobBannerAd owner) {
    this.owner = owner;
  }

  /**
   * Detaches the listener first so no callback reaches a view being torn down, empties the parent
   * container, destroys the view and nulls the field so later hooks and prepare skip it.
   */
  @Override
  public final void onDestroyed() {
    if (owner.adView != null) {
      owner.adView.setAdListener(null);

      final ViewGroup p = (ViewGroup) owner.adView.getParent();
      if (p != null) {
        p.removeAllViews();
      }

      ViewTreeUtils.removeAllChildViews(owner.adView);
      owner.adView.destroy();
      owner.adView.removeAllViews();
      owner.adView = null;
    }
  }

  @Override
  public final void onStopped() {
    if (owner.adView != null) {
      owner.adView.pause();
    }
  }

  @Override
  public final void onStarted() {
    if (owner.adView != null) {
      owner.adView.resume();
    }
  }

}
