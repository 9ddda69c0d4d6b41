/*
 * Static logging facade shared by the whole app: enabled gates every output, level filters plain
 * messages, and errors bypass the level. A plain message becomes a PendingLog on stdout, or on
 * stderr from WARN up. An error goes to android.util.Log and crash reporting, or only raises
 * skippedCount while logging is disabled. The message, error and toast helpers all funnel into log
 * or error(Throwable).
 */
package app.log;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.core.AppException;
import app.sync.CrashlyticsLogger;
import errors.ErrorMessages;

import java.io.PrintStream;

/**
 * The app's logging facade. Lines are printed through PendingLog, whose flusher aligns their tags;
 * errors also go to android.util.Log and to crash reporting. While logging is disabled, errors are
 * only counted in skippedCount.
 */
public final class Logger2 {

    public static final String TAG = "J42";

    /** Whether logging, developer toasts and the checks that ask isEnabled are on. */
    public static boolean enabled = true;

    /** Errors not logged because logging was disabled; ManagedActivity reads and resets it. */
    public static int skippedCount;

    /** The log level that the lifecycle observers set for the whole app. */
    public static int level = Log.INFO;

    private Logger2() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    /**
     * The tag is not consulted; the answer is the global enabled flag.
     */
    public static boolean isEnabled(String tag) {
        return enabled;
    }

    public static void info(String message) {
        log(Log.INFO, message);
    }

    public static void debug(String message) {
        log(Log.DEBUG, message);
    }

    public static void log(int priority, String message) {
        // Messages below level are dropped, so with the default INFO, debug lines are not printed.
        if (enabled && priority >= level) {
            PrintStream stream = priority >= Log.WARN ? System.err : System.out;
            // The tag is TAG followed by the priority number, so an INFO line (4) is tagged
            // "J424".
            new PendingLog(stream, "", TAG + priority, message);
        }
    }

    /** Logs a failure with its stack trace. */
    public static void error(Throwable failure) {
        // While disabled the error is only counted, with nothing logged or reported.
        if (!enabled) {
            skippedCount++;
            return;
        }
        Log.e(TAG, failure.getMessage(), failure);
        CrashlyticsLogger.logException(failure);
    }

    /** Logs a failure under a message that starts with its "J42..." code. */
    public static void error(String message, Throwable failure) {
        // Wraps the failure as the cause of a new AppException whose message
        // ErrorMessages.describe builds from the given text; that wrapper is what gets logged.
        error(new AppException(ErrorMessages.describe(failure, new StringBuilder(message)), failure));
    }

    /** Logs a failure, then runs what the caller does next (which may be null). */
    public static void handleError(Activity activity, Throwable failure, Runnable next) {
        // next runs after logging, even while logging is disabled.
        error(failure);
        if (next != null) {
            next.run();
        }
    }

    /** Shows a message to the developer, while logging is enabled. */
    public static void devToast(Activity activity, String message) {
        // debug obeys level but the toast needs only enabled, so at the default INFO level the
        // toast shows while no line is printed.
        debug(message);
        if (enabled && activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
