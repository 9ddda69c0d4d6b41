/*
 * Holds a process-wide flag and a check that the default Firebase app was set up with a non-empty
 * API key.
 */
package app.sync;

import android.app.Activity;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;

/** Whether Firebase can be used in this process. */
public final class FirebaseSupport {
  /** Set to true when the Firebase app is not available: Firebase and remote config are skipped. */
  public static boolean initialized = false;

  private FirebaseSupport() {
  }

  /** Authentication needs the project's API key; throws when the Firebase app is not available. */
  public static boolean isAuthReady(Activity activity) {
    // FirebaseApp.getInstance returns the default app; a null API key and an empty one both give
    // false.
    return !TextUtils.isEmpty(FirebaseApp.getInstance().getOptions().getApiKey());
  }
}
