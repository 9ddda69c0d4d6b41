// Stand-in for Firebase Analytics: com.google.firebase.analytics.FirebaseAnalytics (members used).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics without network: each logged event is kept in memory (events) for tests to read, while
 * collection is enabled (it is by default).
 */
public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private boolean collectionEnabled = true;
  public final List<Event> events = new ArrayList<>();

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  /**
   * The setting lasts only for this process, while the real SDK persists it across app launches.
   */
  public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public synchronized void logEvent(String name, Bundle params) {
    if (collectionEnabled) {
      events.add(new Event(name, params));
    }
  }

  /** One logged event. */
  public static final class Event {
    public final String name;
    public final Bundle params;

    Event(String name, Bundle params) {
      this.name = name;
      this.params = params;
    }
  }
}
