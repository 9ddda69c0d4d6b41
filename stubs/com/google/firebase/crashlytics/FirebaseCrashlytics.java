// Stand-in for Firebase Crashlytics: com.google.firebase.crashlytics.FirebaseCrashlytics (members used).
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash reporting of the default app, without network: logged messages and recorded exceptions are
 * kept in memory (logs, exceptions) for tests to read. Nothing is kept across runs, so there are
 * never unsent reports from an earlier run.
 */
public class FirebaseCrashlytics {
  private static FirebaseCrashlytics instance;

  private final FirebaseApp app;
  private boolean checkForUnsentReportsCalled;
  public final List<String> logs = new ArrayList<>();
  public final List<Throwable> exceptions = new ArrayList<>();

  private FirebaseCrashlytics(FirebaseApp app) {
    this.app = app;
  }

  /** The instance of the default app; throws IllegalStateException while there is no default app. */
  public static synchronized FirebaseCrashlytics getInstance() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (instance == null || instance.app != app) {
      instance = new FirebaseCrashlytics(app);
    }
    return instance;
  }

  /**
   * Every message is kept, without the size cap the real SDK puts on its log.
   */
  public synchronized void log(String message) {
    logs.add(message);
  }

  /** Records a non-fatal exception; null is ignored with a warning, as in the real SDK. */
  public synchronized void recordException(Throwable throwable) {
    if (throwable == null) {
      Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
      return;
    }
    exceptions.add(throwable);
  }

  /** Whether unsent reports from an earlier run exist: never, here. Meant to be called once per run. */
  public synchronized Task<Boolean> checkForUnsentReports() {
    if (checkForUnsentReportsCalled) {
      Log.w("FirebaseCrashlytics", "checkForUnsentReports should only be called once per execution.");
    }
    checkForUnsentReportsCalled = true;
    return Tasks.forResult(Boolean.FALSE);
  }
}
