// Stand-in for Firebase Remote Config: com.google.firebase.remoteconfig.FirebaseRemoteConfig (members used).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Remote Config of the default app, without network. The project's template on the server is the
 * in-memory map that putServerValue fills (tests do); fetchAndActivate copies it into the active
 * values. Getters return the active value, else the default that setDefaultsAsync gave, else the
 * SDK's static default ("", 0, false).
 */
public class FirebaseRemoteConfig {
  public static final String DEFAULT_VALUE_FOR_STRING = "";
  public static final long DEFAULT_VALUE_FOR_LONG = 0L;
  public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
  private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

  private static FirebaseRemoteConfig instance;

  private final FirebaseApp app;
  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> serverValues = new HashMap<>();
  private final Map<String, String> activeValues = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig(FirebaseApp app) {
    this.app = app;
  }

  /** The instance of the default app; throws IllegalStateException while there is no default app. */
  public static synchronized FirebaseRemoteConfig getInstance() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (instance == null || instance.app != app) {
      instance = new FirebaseRemoteConfig(app);
    }
    return instance;
  }

  public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // The settings are stored but never read, so the minimum fetch interval and fetch timeout
    // change nothing here, unlike the SDK, which throttles fetches by that interval.
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Byte arrays are taken as strings in the platform charset, other values through toString. */
  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
    defaults.clear();
    for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
      Object value = entry.getValue();
      // The defaults apply before the call returns, while the SDK's returned task completes later.
      defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : value.toString());
    }
    return Tasks.forResult(null);
  }

  /** Fetches the server's values and activates them; the result tells whether the active values changed. */
  public synchronized Task<Boolean> fetchAndActivate() {
    // The task is already complete when returned, with no fetch at all, whereas the SDK's task
    // completes after a server round trip.
    boolean changed = !activeValues.equals(serverValues);
    activeValues.clear();
    activeValues.putAll(serverValues);
    return Tasks.forResult(changed);
  }

  /** Puts a value into the project's template on the (in-memory) server; the next fetch sees it. */
  public synchronized void putServerValue(String key, String value) {
    serverValues.put(key, value);
  }

  public synchronized String getString(String key) {
    String value = activeValues.get(key);
    if (value == null) {
      value = defaults.get(key);
    }
    return value == null ? DEFAULT_VALUE_FOR_STRING : value;
  }

  public synchronized long getLong(String key) {
    for (String value : new String[] {activeValues.get(key), defaults.get(key)}) {
      if (value != null) {
        try {
          return Long.parseLong(value);
        } catch (NumberFormatException e) {
          // Not a long: try the next source.
        }
      }
    }
    return DEFAULT_VALUE_FOR_LONG;
  }

  public synchronized boolean getBoolean(String key) {
    for (String value : new String[] {activeValues.get(key), defaults.get(key)}) {
      if (value != null) {
        if (TRUE_REGEX.matcher(value).matches()) {
          return true;
        }
        if (FALSE_REGEX.matcher(value).matches()) {
          return false;
        }
      }
    }
    return DEFAULT_VALUE_FOR_BOOLEAN;
  }
}
