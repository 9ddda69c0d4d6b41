/*
 * Records the click as an event and then throws from run, so whatever runs it receives the
 * exception.
 */
package app.lifecycle;

import app.core.AppException;

/** Debug menu: throws a test exception that nothing catches, so the app crashes. */
public final class DebugFatalCrashRunnable implements Runnable {
    public final ManagedActivity.MenuHandler handler;

    public DebugFatalCrashRunnable(ManagedActivity.MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Tracked before the throw, since the throw ends run.
        handler.activity.helper.trackEvent("CLK_DEBUG_CRASH_FATAL");
        throw new AppException("J42MO2420E: Crash Fatal test.");
    }
}
