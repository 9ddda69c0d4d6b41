/*
 * Clears the FacebookBannerAd view and load config when the activity is destroyed; the view is
 * emptied of its children but not removed from its container.
 */
package ads.adapter;

import ads.BaseController;
import app.log.Logger2;

/**
 * AdView lifecycle hooks to release the Facebook API resources.
 */
public final class InsertionPointLifecycle extends BaseController {

  public final FacebookBannerAd owner;

  public InsertionPointLifecycle(final FacebookBannerAd owner) {
    this.owner = owner;
  }

  @Override
  public final void onDestroyed() {
    Logger2.info("J42Leak adInsertionPoint:" + owner.adView);
    if (owner.adView != null) {
      owner.adView.removeAllViews();
      owner.adView = null;
    }
    owner.adLoadConfig = null;
  }

}
