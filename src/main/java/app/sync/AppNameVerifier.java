/*
 * Checks, as the last step of remote configuration initialization, that the remote app name equals
 * the name given at construction. A mismatch is only logged as an error, not thrown, and the
 * method returns null.
 */
package app.sync;

import android.app.Activity;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;

/** Verify that the app name in the remote configuration matches the expected one. */
public final class AppNameVerifier implements Transformer<Void, Boolean> {
  public final Activity activity;
  public final String appName;

  /** Constructor. */
  public AppNameVerifier(String appName, Activity activity) {
    this.appName = appName;
    this.activity = activity;
  }

  @Override
  public final Void apply(Boolean success) {
    AppException ex = null;
    // With false, which the initialization chain passes on any failure, nothing is read or logged.
    if (success) {
      String name = RemoteConfigManager.getString(RemoteConfigKey.APP_NAME, null);
      if (!name.equals(appName)) {
        // Example: remote "A" and expected "B" gives two error logs, one with the message naming
        // both values and one with the exception itself.
        ex = new AppException("J42RC0063: FB RC appName error. RemoteActual:" + name + "  LocalExpected:" + appName);
        Logger2.error("J42RC0079E: FB RC name error:" + ex.getMessage(), ex);
        Logger2.error(ex);
      } else {
        Logger2.debug("J42RC0084D: FB RC name as expected:" + appName);
      }
    }
    return null;
  }
}
