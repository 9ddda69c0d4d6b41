/*
 * Wraps FirebaseCrashlytics for telemetry and for a one-time check for unsent reports. The two
 * logging methods send a message or an exception and, if Crashlytics throws, write the details to
 * Logger2 instead. The unsent-report check is asynchronous: the first call starts it and answers
 * through the callback when the task completes, while later calls answer at once from the two
 * static flags.
 */
package app.sync;

import app.core.ResultDetails;
import app.core.Transformer;
import app.log.Logger2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Check for Crashlytics unsent reports and log messages and exceptions to Crashlytics. */
public final class CrashlyticsLogger {
  /**
   * Cleared by the first check call before the task is started, so even a call whose start throws
   * counts as the one check and is not retried.
   */
  public static boolean canCheckUnsent = true;
  /**
   * Set when the check task completes and records whether the task succeeded; the task's own
   * result only goes into the message text.
   */
  public static boolean unsentReportsFound = false;

  /** Log a message to Crashlytics telemetry. */
  @Deprecated
  public static void logMessage(String message) {
    try {
      FirebaseCrashlytics.getInstance().log(message);
    } catch (Exception exl) {
      Logger2.info("**********************************");
      Logger2.info("** J420016E: Crashlytics error. **" + exl.getMessage());
      Logger2.info("** J420016E:               Message:" + message);
      Logger2.info("**********************************");
    }
  }

  /** Log an exception to Crashlytics telemetry. */
  @Deprecated
  public static void logException(Throwable exception) {
    try {
      FirebaseCrashlytics.getInstance().recordException(exception);
      Logger2.info("J42FC0092E: Crashlytics exception has been logged. " + exception);
    } catch (Exception exl) {
      Logger2.info("**********************************");
      Logger2.info("** J420038E: Crashlytics error. **" + exl.getMessage());
      Logger2.info("** J420038E:               Message:" + exception.getMessage());
      Logger2.info("**********************************");
      exl.printStackTrace();
    }
  }

  /** Check once for unsent reports; later calls only report "skipped". */
  public static void checkForUnsentReports(Transformer<Void, ResultDetails<String>> callback) {
    if (canCheckUnsent) {
      canCheckUnsent = false;
      try {
        Task<Boolean> task = FirebaseCrashlytics.getInstance().checkForUnsentReports();
        task.addOnCompleteListener(
                new OnCompleteListener<Boolean>() {
                  @Override
                  public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                      unsentReportsFound = true;
                      ResultDetails<String> results = new ResultDetails<>(true, "unsentReports:" + task.getResult());
                      callback.apply(results);
                    } else {
                      unsentReportsFound = false;
                      Throwable throwable = task.getException();
                      // A failed task that carries no exception is reported with the message
                      // "Unknown".
                      ResultDetails<String> results = new ResultDetails<>(false, throwable == null ? "Unknown" : throwable.getMessage());
                      callback.apply(results);
                    }
                  }
                });
      } catch (Exception exl) {
        // Ignore exceptions.
      }
    } else {
      // Later calls report the stored flag with the message "skipped"; while the first check is
      // still running the flag is still false.
      ResultDetails<String> results = new ResultDetails<>(unsentReportsFound, "skipped");
      ((CrashlyticsApiLogger) callback).apply(results);
    }
  }
}
