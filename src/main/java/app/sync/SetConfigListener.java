package app.sync;

import android.app.Activity;
import android.util.Log;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import w2.r_2;

/** Continues initialization once the fetch settings are set: applies the local defaults. */
public final class SetConfigListener implements OnCompleteListener<Void> {
  public final q6.b_2 remoteConfig;
  public final Activity activity;
  public final Transformer callback;

  public SetConfigListener(q6.b_2 remoteConfig, Activity activity, Transformer callback) {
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
      // Defaults come from the static state that initialize set, not from this instance.
      Map<String, Object> defaults = RemoteConfigManager.defaults;
      if (null != defaults) {
        q6.b_2 rc = this.remoteConfig;
        Map<String, Object> defaultConfigs = defaults;
        Task voidTask;
        r6.c_2 configContainer;
        HashMap stringMap = new HashMap();
        Set<Map.Entry<String, Object>> entrySet = defaultConfigs.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
          Object value = entry.getValue();
          // Byte arrays are decoded with the platform default charset, and other values use
          // toString, so every value must be non-null.
          if (value instanceof byte[]) {
            String byteString = new String((byte[]) value);
            stringMap.put(entry.getKey(), byteString);
          } else {
            stringMap.put(entry.getKey(), value.toString());
          }
        }
        try {
          Date defaultDate = r6.c_2.f;
          new JSONObject();
          Date fetchTime = r6.c_2.f;
          JSONArray emptyArray = new JSONArray();
          JSONObject emptyObject = new JSONObject();
          JSONObject configs = new JSONObject(stringMap);
          configContainer = new r6.c_2(configs, fetchTime, emptyArray, emptyObject);
          voidTask =
              rc.f.c(configContainer)
                  .onSuccessTask(r_2.k);
        } catch (JSONException e2) {
          Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
          // Unusable defaults still yield a completed task, so SetDefaultsListener runs and the
          // fetch goes ahead.
          voidTask = Tasks.forResult(null);
        }
        voidTask.addOnCompleteListener(new SetDefaultsListener(this));
      } else {
        // With no defaults, the error is reported and the callback gets false without any fetch.
        Logger2.error(new AppException("J42RC0258D: DefaultsRemoteConfig is null."));
        if (null != callback) {
          callback.apply(false);
        }
      }
    } else {
      String message = "J42RC0273E:";
      AppException ex = new AppException(message, task.getException());
      // On a failed fetch-settings step, handleError runs first and then false goes to the
      // callback.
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
