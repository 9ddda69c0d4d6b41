/*
 * Debug-menu action that records its click as an event and then hands a test AppException to crash
 * reporting.
 */
package app.lifecycle;

import app.core.AppException;
import app.sync.CrashlyticsLogger;

/** Debug menu: reports a test exception as a non-fatal crash; the app keeps running. */
public final class DebugCrashRunnable implements Runnable {
    public final ManagedActivity.MenuHandler handler;

    public DebugCrashRunnable(ManagedActivity.MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.helper.trackEvent("CLK_DEBUG_CRASH_NON_FATAL");
        // The exception is created and reported but never thrown, so run returns normally.
        CrashlyticsLogger.logException(new AppException("J42MO2410E: Crash Non-Fatal test."));
    }
}
