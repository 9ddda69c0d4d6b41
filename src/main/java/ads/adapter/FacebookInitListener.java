/*
 * Converts the Audience Network init result into a Boolean for the callback from FacebookBannerAd,
 * reporting ON_AD_SDK_ERROR first when init fails; the callback then builds the banner or falls
 * back to the house ad.
 */
package ads.adapter;

import android.app.Activity;

import app.core.Transformer;

import com.facebook.ads.AudienceNetworkAds;
import com.symevex.android.admob.publish.PublishInfo;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {

  public final Transformer callback;
  public final PublishInfo config;
  public final Activity activity;
  public final HouseAdController.AdReporter listener;

  public FacebookInitListener(
      final Transformer callback, final HouseAdController.AdReporter listener,
      final Activity activity, final PublishInfo config) {
    this.callback = callback;
    this.listener = listener;
    this.activity = activity;
    this.config = config;
  }

  @Override
  public final void onInitialized(final AudienceNetworkAds.InitResult result) {
    final Boolean pass;
    if (result.isSuccess()) {
      pass = Boolean.TRUE;
    } else {
      listener.reportEvent(
          activity, "J42AF0140", config, HouseAdController.AdReporter.AdEvent.ON_AD_SDK_ERROR
      );
      pass = Boolean.FALSE;
    }
    // Runs on both outcomes, so prepareAndRun's callback always gets an answer once the SDK calls
    // back.
    callback.apply(pass);
  }

}
