package app.sync;

import android.app.Activity;
import android.os.SystemClock;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.ui.RangeMapper;
import app.ui.UiThreads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Manage the initialization and reading of the remote configuration.
 *
 * <p>Until it is initialized, the local defaults are used.
 *
 * @see #initialize
 */
public final class RemoteConfigManager {
  /**
   * Set to true only by FetchAndActivateListener on success; every getter branches on it.
   */
  public static boolean initialized = false;
  public static String lastKey;
  // The flavour suffix of the keys, e.g. "_free_".
  public static String suffix;
  // Local default values, also used for keys that have no remote value.
  public static Map<String, Object> defaults = null;

  /** Read a long value; before initialization it is parsed from the local default, else 0. */
  public static long getLong(String key) {
    // Errors and values that are not numbers give 0.
    long returnVal = 0;
    String useKey = (key == null) ? "" : key;
    // The prefix matches the getString call below, so both branches read the same key.
    String remoteKey = RemoteConfigKey.CURRENT_VERSION.name() + useKey;
    try {
      if (initialized) {
        FirebaseRemoteConfig rc = getConfig();
        warnIfMissingKey(remoteKey);
        if (null != rc) {
          warnIfMissingKey(remoteKey);
          returnVal = rc.getLong(remoteKey);
        }
      } else {
        try {
          // Before initialization the string default is parsed; an absent value or the error text
          // from getString gives 0.
          returnVal = Long.parseLong(getString(RemoteConfigKey.CURRENT_VERSION, key));
        } catch (NumberFormatException e) {
          // Not a number: stay at zero.
        }
      }
    } catch (Exception exl) {
      Logger2.error("J42RC0664E:", exl);
    }
    Logger2.debug("J42RC0645D: RemoteKey:" + remoteKey + " " + returnVal);
    return returnVal;
  }

  /** Read a boolean value from the remote configuration or, before initialization, from the local defaults. */
  public static boolean getBoolean(RemoteConfigKey index, String key) {
    // Errors and missing values give false.
    boolean returnVal = false;
    String useKey = (key == null) ? "" : key;
    String remoteKey = index.name() + useKey;
    try {
      if (initialized) {
        FirebaseRemoteConfig rc = getConfig();
        warnIfMissingKey(remoteKey);
        if (null != rc) {
          returnVal = rc.getBoolean(remoteKey);
        }
      } else {
        // Pre-initialisation
        try {
          // Throws when defaults is still null, which leaves the result false.
          Objects.toString(defaults.get(remoteKey));
          // parseBoolean accepts only "true", ignoring case; anything else gives false.
          returnVal = Boolean.parseBoolean(getString(index, key));
        } catch (Exception e) {
          // Stay at false.
        }
      }
    } catch (Exception e2) {
      Logger2.error(e2);
    }
    Logger2.debug("J42RC0671D: RemoteKey:" + remoteKey + " Value:" + returnVal);
    return returnVal;
  }

  /**
   * Never returns null: missing values and errors give "". progress records the branch taken for
   * the debug log, for example "0125" when initialized without an instance and "0167" when there
   * are no defaults yet.
   */
  public static String getString(RemoteConfigKey index, String key) {
    String returnVal = "";
    String remoteKey = index.name() + ((key == null) ? "" : key);

    Object value = null;
    String progress = "01";
    try {
      if (initialized) {
        progress += "2";
        FirebaseRemoteConfig rc = getConfig();
        warnIfMissingKey(remoteKey);
        if (null != rc) {
          progress += "3";
          value = rc.getString(remoteKey);
          if (value == "") {
            // No remote value: use the local default.
            progress += "4";
            value = defaults.get(remoteKey);
          }
        } else {
          progress += "5";
          // No remote config instance: use the local default.
          value = defaults.get(remoteKey);
        }
      } else {
        progress += "6";
        if (null == defaults) {
          progress += "7";
          // No defaults set yet.
          value = "J42RC0222E: Check log.";
        } else {
          progress += "8";
          value = defaults.get(remoteKey);
        }
      }
    } catch (Exception e2) {
      progress += "9";
      Logger2.error(e2);
    }
    if (null != value) {
      returnVal = value.toString();
    }
    // Only the length of the value is logged, not the value itself.
    Logger2.debug(new StringBuilder("J42RC0237D: RemoteKey:").append(remoteKey).append(" progress:").append(progress)
        .append(" size:").append(returnVal == null ? 0 : returnVal.length()).toString());
    return returnVal;
  }

  /** Initialize remote configuration: set the fetch settings, then the defaults, then fetch and activate. */
  public static void initialize(final Activity activity, Map<String, Object> remoteDefaults, Transformer<Void, Boolean> callback) {
    // Runs once; later calls go straight to callback(true). defaults is stored before the async
    // chain starts, so pre-initialization reads can use it at once.
    if (!initialized) {
      Logger2.debug("J42RC0054D: FB RC InitStart");
      defaults = remoteDefaults;
      try {
        // Chain order: fetch settings, then defaults (SetConfigListener), then the network check
        // and fetch-and-activate (SetDefaultsListener, FetchCallback).
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings fetchConfig = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600 * 12L).setFetchTimeoutInSeconds(60L).build();
        remoteConfig.setConfigSettingsAsync(fetchConfig)
            .addOnCompleteListener(
                new SetConfigListener(remoteConfig, activity, callback));
      } catch (Throwable t) {
        // If starting fails, false goes to the callback. Both this path and the skip path require
        // the callback to be an AppNameVerifier.
        Logger2.error(t);
        ((AppNameVerifier) callback).apply(false);
      }
    } else {
      Logger2.debug("J42RC0169D: FBC Init.skip");
      ((AppNameVerifier) callback).apply(true);
    }
  }

  /**
   * Report a key that has no remote value.
   *
   * @param remoteKey the key which should have a value
   */
  public static void warnIfMissingKey(String remoteKey) {
    // Reports only when an instance exists, and only for keys that Logger2.shouldReport lets
    // through.
    FirebaseRemoteConfig rc = getConfig();
    if ((rc != null) && rc.getString(remoteKey) == "") {
      if (Logger2.isEnabled(remoteKey)) {
        AppException rcException = new AppException("J42RC0744E: Missing remote key. keyName:" + remoteKey);
        Logger2.error(rcException);
      }
    }
  }

  /**
   * Stays null until initialized, so callers fall back to the local defaults.
   */
  public static FirebaseRemoteConfig getConfig() {
    FirebaseRemoteConfig config = null;
    if (initialized) {
      config = FirebaseRemoteConfig.getInstance();
    }
    return config;
  }

  /** Wait until remote configuration is either initialized or the allotted time expires.
   * If it is initialized, pass the flag to the callback.
   *
   * <p>Polls the flag every 100 ms.
   * @param activity to run the callback with
   * @param maxSleepTime how long to wait, in milliseconds
   * @param callback what to do when done
   */
  public static void waitForInitialization(final Activity activity, long maxSleepTime, final Transformer<Void, Boolean> callback) {
    // Absolute deadline on the main looper's clock; a maxSleepTime of 0 or less skips the polling.
    final long deadline = SystemClock.uptimeMillis() + maxSleepTime;
    // 100 ms, used both as the start delay and as the poll interval.
    final long pollMillis = 100L;
    UiThreads.runDelayed(pollMillis,
        new Runnable() {
          @Override
          public void run() {
              // Stops on destroy, on initialization or at the deadline. Each poll is posted to the
              // main looper again, so no thread blocks while it waits up to maxSleepTime.
              if (!activity.isDestroyed() && !initialized && (SystemClock.uptimeMillis() < deadline)) {
                Random random = RangeMapper.random;
                UiThreads.runDelayed(pollMillis, this);
                return;
          }
          // A timeout or a destroyed activity ends silently, so the callback is only ever called
          // with true, here on the UI thread.
          if (initialized && callback != null) {
            callback.apply(initialized);
          }
        }
      });
  }
}
