/*
 * Turns the Mobile Ads SDK initialization status into a Boolean for the callback given by
 * AdMobBannerAd: true when at least one adapter reports READY, otherwise false after an SDK error
 * is reported.
 */
package ads.adapter;

import android.app.Activity;

import app.core.Transformer;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.symevex.android.admob.publish.PublishInfo;

import java.util.Iterator;
import java.util.Map;

public final class AdMobInitListener implements OnInitializationCompleteListener {

  public final PublishInfo config;
  public final Transformer callback;
  public final Activity activity;
  public final HouseAdController.AdReporter listener;
  /**
   * Reset on every completion call, so it reflects only the latest status.
   */
  public boolean ready;

  public AdMobInitListener(final PublishInfo config, final Transformer callback,
      final HouseAdController.AdReporter listener, final Activity activity) {
    this.config = config;
    this.callback = callback;
    this.listener = listener;
    this.activity = activity;
    this.ready = false;
  }

  @Override
  public final void onInitializationComplete(final InitializationStatus status) {
    ready = false;
    // The scan stops at the first READY adapter; a null or empty map leaves ready false.
    final Map<String, AdapterStatus> map = status.getAdapterStatusMap();
    if (map != null) {
      AdapterStatus adapterStatus = null;
      final Iterator<Map.Entry<String, AdapterStatus>> iterator = map.entrySet().iterator();
      while (iterator.hasNext()) {
        adapterStatus = iterator.next().getValue();
        if (adapterStatus.getInitializationState()
            == AdapterStatus
            .State
            .READY) {
          if (adapterStatus != null) {
            ready = true;
          }
          break;
        }
      }
    }

    final boolean pass;
    if (ready) {
      pass = true;
    } else {
      // A false result is reported as ON_AD_SDK_ERROR before the callback runs, so the report
      // comes before the house-ad fallback.
      listener.reportEvent(
          activity, "J42AG0224", config,
          HouseAdController.AdReporter.AdEvent.ON_AD_SDK_ERROR, "No ready adapters."
      );
      pass = false;
    }
    // The callback runs on both paths, once per completion call.
    callback.apply(pass);
  }

}
