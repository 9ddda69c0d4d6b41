/*
 * One static helper that sends a named event to Firebase Analytics with a null parameter Bundle,
 * using the analytics instance for the given context.
 */
package app.event;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs named app events to analytics. */
public final class EventLog {
  private EventLog() {
  }

  /** Logs the event, without parameters. */
  public static void logEvent(Context context, String event) {
    FirebaseAnalytics.getInstance(context).logEvent(event, null);
  }
}
