/*
 * Turns the Mobile Ads SDK initialization result into a yes or no for AppOpenAdManager: yes when
 * at least one adapter reports READY. The answer is passed to the Transformer from prepareAndRun
 * inside UiThreads.runWithViewsHidden rather than directly from the SDK callback. A no is first
 * reported as an SDK error, after which the manager falls back to showAppOpenAd.
 */
package ads.adapter;

import android.app.Activity;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.symevex.android.admob.publish.PublishInfo;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;
import app.core.Transformer;
import app.ui.UiThreads;

import java.util.Map;

public final class AppOpenInitListener implements OnInitializationCompleteListener {
  public final AdReporter listener;
  public final PublishInfo adConfig;
  public final Activity activity;
  public final Transformer callback;
  public boolean adaptersReady;

  public AppOpenInitListener(
      PublishInfo adConfig, Activity activity, Transformer callback, AdReporter listener) {
    this.adConfig = adConfig;
    this.activity = activity;
    this.callback = callback;
    this.listener = listener;
    this.adaptersReady = false;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
      // Reset so each completion is judged only from its own status map; a null or empty map
      // leaves it false.
      adaptersReady = false;
      Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
      AdapterStatus readyStatus = null;
      if (statusMap != null) {
          // At least one ready adapter is enough.
          for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
              readyStatus = entry.getValue();
              if (readyStatus.getInitializationState() == AdapterStatus.State.READY) {
                  break;
              }
              // Cleared on each non-ready entry, so readyStatus is non-null after the loop only if
              // the loop broke on a READY adapter. Example: for A NOT_READY and B READY, A is
              // cleared, the loop breaks on B, and adaptersReady becomes true.
              readyStatus = null;
          }
          if (readyStatus != null) {
              this.adaptersReady = true;
          }
      }
      UiThreads.runWithViewsHidden(
          activity,
          "J42OA0244D",
          500L,
          () -> {
              Boolean result;
              if (AppOpenInitListener.this.adaptersReady) {
                  result = true;
              } else {
                  AppOpenInitListener.this.listener.reportEvent(
                      AppOpenInitListener.this.activity,
                      "J42OA0073",
                      AppOpenInitListener.this.adConfig,
                      AdEvent.ON_AD_SDK_ERROR,
                      "No ready adapters.");
                  result = false;
              }
              // The Boolean is cast back inside the Transformer. true builds the callbacks and
              // loads an ad, while false falls back to showAppOpenAd.
              callback.apply(result);
          });
  }
}
