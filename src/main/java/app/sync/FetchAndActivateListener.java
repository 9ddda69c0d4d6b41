/*
 * Final step of the remote configuration chain: receives the fetchAndActivate outcome and passes
 * true or false to the callback given to initialization, reached through FetchCallback,
 * SetDefaultsListener and SetConfigListener. Success marks RemoteConfigManager as initialized, so
 * its getters start reading remote values and waitForInitialization stops polling.
 */
package app.sync;

import app.core.AppException;
import app.log.Logger2;
import errors.ErrorMessages;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Handles the end of fetch and activate and passes the outcome to the initialization callback. */
public final class FetchAndActivateListener implements OnCompleteListener<Boolean> {
  public final FetchCallback callback;

  public FetchAndActivateListener(FetchCallback listener) {
    this.callback = listener;
  }

  @Override
  public void onComplete(Task<Boolean> task) {
    try {
      Boolean isUpdated = task.getResult();

      Logger2.debug("J42RC0202D: RC FetchAndActivate. success:" + task.isSuccessful() + " isUpdated:" + isUpdated);

      if (task.isSuccessful()) {
        // Set before the callback runs so that, for example, AppNameVerifier's getString reads the
        // remote value rather than the local default.
        RemoteConfigManager.initialized = true;
        if (null != callback.listener.configListener.callback) {
          callback.listener.configListener.callback.apply(true);
        }
      } else {
        String message = "J42RC0229E: RC FetchAndActivate failed.";
        AppException ex = new AppException(message, task.getException());
        // Both failure paths hand the error to Logger2.handleError with a runnable that reports
        // false; whether and when it runs is decided by handleError.
        Logger2.handleError(callback.listener.configListener.activity, ex, new Runnable() {
          @Override
          public void run() {
            if (null != callback.listener.configListener.callback) {
              callback.listener.configListener.callback.apply(false);
            }
          }
        });
      }
    } catch (Exception ex) {

      AppException apex = new AppException(
          ErrorMessages.describe(ex, new StringBuilder("J42RC0228E: Unexpected exception:")), ex);
      Logger2.handleError(callback.listener.configListener.activity, apex, new Runnable() {
        @Override
        public void run() {
          if (null != callback.listener.configListener.callback) {
            callback.listener.configListener.callback.apply(false);
          }
        }
      });
    }
  }
}
