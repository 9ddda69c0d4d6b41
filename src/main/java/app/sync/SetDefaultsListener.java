/*
 * Third step of initialization, run when setDefaultsAsync completes. On success it starts a
 * connectivity check whose callback, a FetchCallback, fetches only when given true; on failure
 * Logger2.handleError receives a DefaultsFailureRunnable that reports false to the initialization
 * callback.
 */
package app.sync;

import app.core.AppException;
import app.log.Logger2;
import app.ui.NetworkChecker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Continues after the defaults have been set: runs the check, then fetches and activates. */
public final class SetDefaultsListener implements OnCompleteListener<Void> {
  public final SetConfigListener configListener;

  public SetDefaultsListener(SetConfigListener configListener) {
    super();
    this.configListener = configListener;
  }

  @Override
  public void onComplete(Task<Void> task) {
    Logger2.debug("J42RC0085D: FB RC SetDefaults. success:" + task.isSuccessful());

    if (task.isSuccessful()) {
      NetworkChecker.startConnectivityCheck(configListener.activity,
          "J42RC0193D", new FetchCallback(this));
    } else {
      String message = "J42RC0229E: RC FetchAndActivate failed.";
      AppException ex = new AppException(message, task.getException());
      Logger2.handleError(configListener.activity, ex, new DefaultsFailureRunnable(this));
    }
  }
}
