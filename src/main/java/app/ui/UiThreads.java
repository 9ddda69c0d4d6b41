/*
 * Moves work between threads. runDelayed posts to the main looper, while runWhenAlive and
 * startDaemonThread each start a new daemon NamedThread that sleeps and then runs the task on that
 * thread. runWithViewsHidden combines these: it hops to the UI thread and hides views, waits on a
 * worker thread, then hops back to show the views and run the task. Exceptions from tasks are
 * caught and logged with Logger2 rather than thrown to the caller.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;

import app.core.AppException;
import app.core.NamedThread;
import app.log.Logger2;

public final class UiThreads {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        new HashMap<>();
    }

    /**
     * A delay above 0 uses postDelayed. A delay of 0 or less posts at once, which still runs after
     * the current main-thread message rather than inline. Exceptions from r are logged and do not
     * stop the looper.
     */
    public static void runDelayed(long delay, Runnable r) {
        isMainThread();
        try {
            if (delay > 0) {
                mainHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                r.run();
                            } catch (Exception e) {
                                Logger2.error("J42UT0312E:", e);
                            }
                        }
                    },
                    delay
                );
            } else {
                mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                r.run();
                            } catch (Exception e) {
                                Logger2.error("J42UT0323E:", e);
                            }
                        }
                    }
                );
            }
        } catch (Exception e) {
            Logger2.error("J42UT0329E:", e);
        }
    }

    /**
     * Prints a stack trace on each call, showing where it was called from, then behaves as
     * runWithViewsHidden.
     */
    @Deprecated
    public static void runWithViewsLegacy(Activity activity, long delayMs, Runnable run, View... views) {
        new AppException("J42UT0336E: FixMe").printStackTrace();
        runWithViewsHidden(activity, "FixMe", delayMs, run, views);
    }

    // Hides the views, then after the delay shows them again and runs the task on the UI thread
    public static void runWithViewsHidden(final Activity activity, final String sourceId, final long delayMs, final Runnable run, final View... views) {
        // A null or destroyed activity cannot take UI work. The task therefore runs on a daemon
        // thread after the delay, and the views are left untouched.
        if (activity == null || activity.isDestroyed()) {
            Logger2.error(new AppException("J42UT0385E: Dead Activity:" + sourceId));
            startDaemonThread(delayMs, new Runnable() { @Override public void run() { run.run(); } });
            return;
        }
        if (isMainThread()) {
            if (views != null) {
                // INVISIBLE keeps the views' layout space, so nothing shifts while they are
                // hidden. Every element of views must be non-null.
                for (View view : views) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            // The delay is spent sleeping on a worker thread. Work then returns to the UI thread
            // to show the views and run the task, and any exception is logged.
            runWhenAlive(activity, sourceId, delayMs, new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed()) {
                        activity.runOnUiThread(
                            new Runnable() {
                                public void run() {
                                    try {
                                        if (views != null) {
                                            for (View view : views) {
                                                view.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        if (run != null) {
                                            run.run();
                                        }
                                    } catch (Exception e) {
                                        Logger2.error("J42UT0359E:", e);
                                    }
                                }
                            }
                        );
                    } else {
                        // If the activity died during the delay, the views stay hidden and the
                        // task still runs, but on the worker thread.
                        Logger2.error(new AppException("J42UT0368E: Dead Activity:" + sourceId));
                        if (run != null) {
                            run.run();
                        }
                    }
                }
            });
        } else {
            // Re-enters on the UI thread, so that hiding and showing the views happen there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    runWithViewsHidden(activity, sourceId, delayMs, run, views);
                }
            });
        }
    }

    /**
     * Sleeps delayMs only when it is positive. An interrupt cuts the sleep short and the task runs
     * at once. As a daemon, the thread does not hold up JVM exit. Task exceptions are logged, and
     * the started thread is returned.
     */
    @Deprecated
    public static Thread startDaemonThread(final long delayMs, final Runnable run) {
        Thread thread = new NamedThread(
            new Runnable() {
                public void run() {
                    if (delayMs > 0) {
                        try {
                            Thread.sleep(delayMs);
                        } catch (Exception e) {
                        }
                    }
                    try {
                        if (run != null) {
                            run.run();
                        }
                    } catch (Exception e) {
                        Logger2.error("J42UT0085E:", e);
                    }
                }
            }
        );
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    // This is a one thread that will execute later
    public static void runWhenAlive(final Activity activity, final String sourceId, final long delayMs, final Runnable run) {
        Thread thread = new NamedThread(
            new Runnable() {
                public void run() {
                    if (activity != null && !activity.isDestroyed()) {
                        try {
                            Thread.sleep(delayMs);
                        } catch (Exception e) {
                        }
                        if (!activity.isDestroyed()) {
                            try {
                                if (run != null) {
                                    run.run();
                                }
                            }
                            catch (Exception e) {
                                // sourceId is added to the wrapped exception so the log shows
                                // which caller failed.
                                Logger2.error(new AppException("J42UT0258E: sourceId:" + sourceId + " " + e.getMessage(), e));
                            }
                        } else {
                            Logger2.error(new AppException("J42UT0261E: Dead Activity:" + sourceId));
                        }
                    } else {
                        Logger2.error(new AppException("J42UT0267E: Dead Activity:" + sourceId + " NullActivity:" + (activity == null)));
                    }
                }
            }
        );
        thread.setDaemon(true);
        thread.start();
    }

    public static boolean isMainThread() {
        // True only on the thread that owns the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
