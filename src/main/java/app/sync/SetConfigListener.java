/*
 * Second step of remote configuration initialization, run when setConfigSettingsAsync completes.
 * On success it applies RemoteConfigManager.defaults, which initialize stores before starting the
 * settings task, and continues with a SetDefaultsListener that keeps this object for the activity,
 * config instance and callback. Missing defaults or a failed task end the chain by reporting false
 * to the callback.
 */
package app.sync;

import android.app.Activity;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

/** Continues initialization once the fetch settings are set: applies the local defaults. */
public final class SetConfigListener implements OnCompleteListener<Void> {
  public final FirebaseRemoteConfig remoteConfig;
  public final Activity activity;
  /**
   * May be null, so each call checks it first; this class calls it only with false, later steps
   * with true or false.
   */
  public final Transformer callback;

  public SetConfigListener(FirebaseRemoteConfig remoteConfig, Activity activity, Transformer callback) {
    super();
    this.remoteConfig = remoteConfig;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void onComplete(Task<Void> task) {
    boolean isListenerCalledInitialization = task.isSuccessful();
    Logger2.debug("J42RC0073D: FB RC SetConfig. success:" + isListenerCalledInitialization);

    if (isListenerCalledInitialization) {
      Map<String, Object> defaults = RemoteConfigManager.defaults;
      if (null != defaults) {
        remoteConfig.setDefaultsAsync(defaults).addOnCompleteListener(new SetDefaultsListener(this));
      } else {
        Logger2.error(new AppException("J42RC0258D: DefaultsRemoteConfig is null."));
        if (null != callback) {
          callback.apply(false);
        }
      }
    } else {
      String message = "J42RC0273E:";
      AppException ex = new AppException(message, task.getException());
      Logger2.handleError(activity, ex, new Runnable() {
        @Override
        public void run() {
          if (null != callback) {
            callback.apply(false);
          }
        }
      });
    }
  }
}
