package app.velnotix;

import android.content.Context;

import app.core.AppException;
import app.log.Logger2;
import app.task.CancellableTask;
import app.task.CustomToastImpl;


/**
 * Default implementation of {@link LedController} that cancels pending toast tasks on stop and hide.
 */
@Deprecated
public final class DefaultLedController implements LedController {

    /**
     * Flag indicating whether this controller is explicitly managed.
     *
     * If {@code false}, {@link #checkManaged()} reports that the controller is not managed.
     */
    public static boolean managed = false;

    @Deprecated
    public DefaultLedController() {
    }

    /**
     * Checks whether the controller is marked as managed.
     * If not, reports it when logging is enabled.
     */
    public static void checkManaged() {
        // Reports only while unmarked; markManaged on any instance sets the static flag, and
        // nothing here resets it.
        if (!managed && Logger2.isEnabled("")) {
            Logger2.error(new AppException("J42CT0057D: Controller is not managed."));
        }
    }

    @Override
    public void prepare() {
        // No-op
    }

    @Override
    public void stop() {
        // Stop and hide both cancel every pending toast, whatever context or flag is passed.
        this.cancelAll();
    }

    @Override
    public void hide(Context context, boolean animated) {
        this.cancelAll();
    }

    @Override
    public void show(Context context, boolean animated) {
        // No-op
    }

    @Override
    public void markManaged() {
        // Static, so marking one instance silences checkManaged for every controller.
        managed = true;
    }

    @Override
    public void onDestroy() {
        // No-op
    }

    /**
     * Cancels all currently pending toast tasks.
     */
    @Deprecated
    public static void cancelAll() {
        checkManaged();
        // Each task's toast is cancelled before the shared list is cleared, so no listed toast is
        // left running.
        for (CancellableTask t : CustomToastImpl.activeTasks) {
            t.toast.cancel();
        }
        CustomToastImpl.activeTasks.clear();
    }
}
