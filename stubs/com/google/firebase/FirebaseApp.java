// Stand-in for Firebase Common: com.google.firebase.FirebaseApp (default app only; members used).
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * The default Firebase app. As in the real SDK it exists once initializeApp has run (normally from
 * FirebaseInitProvider at process start); until then getInstance() throws IllegalStateException.
 */
public class FirebaseApp {
  private static final Object LOCK = new Object();
  private static FirebaseApp defaultApp;

  private final Context applicationContext;
  private final FirebaseOptions options;

  private FirebaseApp(Context applicationContext, FirebaseOptions options) {
    this.applicationContext = applicationContext;
    this.options = options;
  }

  public static FirebaseApp getInstance() {
    synchronized (LOCK) {
      if (defaultApp == null) {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
            + "Make sure to call FirebaseApp.initializeApp(Context) first.");
      }
      return defaultApp;
    }
  }

  /**
   * Initializes the default app from the string resources; returns the app already there, or null
   * when the resources are missing.
   */
  public static FirebaseApp initializeApp(Context context) {
    synchronized (LOCK) {
      if (defaultApp != null) {
        return defaultApp;
      }
    }
    FirebaseOptions options = FirebaseOptions.fromResource(context);
    if (options == null) {
      Log.w("FirebaseApp", "Default FirebaseApp failed to initialize because no default options were found.");
      return null;
    }
    return initializeApp(context, options);
  }

  public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
    synchronized (LOCK) {
      if (defaultApp != null) {
        throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
      }
      Context app = context.getApplicationContext();
      defaultApp = new FirebaseApp(app == null ? context : app, options);
      return defaultApp;
    }
  }

  public Context getApplicationContext() {
    return applicationContext;
  }

  public FirebaseOptions getOptions() {
    return options;
  }

  /** Deletes the default app, as the real SDK's hook for tests does. */
  public static void clearInstancesForTest() {
    synchronized (LOCK) {
      defaultApp = null;
    }
  }
}
