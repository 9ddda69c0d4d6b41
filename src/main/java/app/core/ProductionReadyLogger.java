/*
 * Loading this class starts a background daemon task that logs whether the build is marked ready
 * for production. The static initializer sets productionReady to false and then passes a Runnable
 * to UiThreads.startDaemonThread along with 10000L. The Runnable reads the flag only when it runs,
 * so whatever value other code stores in the public field before then decides which banner
 * appears.
 */
package app.core;

import java.util.HashMap;

import app.log.Logger2;
import app.ui.UiThreads;

public final class ProductionReadyLogger {

    /**
     * Public and mutable; the daemon task reads it when it runs, not when the class loads.
     */
    public static boolean productionReady;

    static {
        new HashMap<>();
        new HashMap<>();
        // Starts false; only an assignment from elsewhere makes the ready branch run.
        productionReady = false;
        System.currentTimeMillis();

        UiThreads.startDaemonThread(
                10000L, new Runnable() {
                    public final void run() {
                        String logString;
                        // Both branches assign bannerString before it is used, which Java's
                        // definite-assignment rule requires for the two closing log calls.
                        String bannerString;
                        if (ProductionReadyLogger.productionReady) {
                            // In the ready case, three lines are logged in all: the short banner,
                            // " Production Ready", and the banner again.
                            Logger2.info(bannerString = "*******************");
                            logString = " Production Ready";
                        } else {
                            // In the not-ready case, a block of fixed warning lines is logged,
                            // then the flag's current value, then the closing message and a long
                            // banner.
                            Logger2.info("*************************************************");
                            Logger2.info("*************************************************");
                            Logger2.info("*************************************************");
                            Logger2.info("*************************************************");
                            Logger2.info("** J42BuildConfig  NOT READY FOR PRODUCTION");
                            Logger2.info("*************************************************");
                            Logger2.info("*************************************************");
                            Logger2.info("*************************************************");
                            Logger2.info("*************************************************");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            Logger2.info("********* false");
                            // This reads the field at this moment instead of printing a literal,
                            // so a value changed while the task runs would show here.
                            Logger2.info("********* " + ProductionReadyLogger.productionReady);
                            Logger2.info(bannerString = "********************************************");
                            logString = "********* NOT READY FOR PRODUCTION *********";
                        }
                        // This tail is shared by both branches and logs the status message and
                        // then the banner.
                        Logger2.info(logString);
                        Logger2.info(bannerString);
                    }
                }
        );
    }
}
