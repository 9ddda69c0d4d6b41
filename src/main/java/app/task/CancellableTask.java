/*
 * Base wrapper that forwards show and cancel to one Toast held for the object's lifetime.
 * Subclasses override show and cancel to add bookkeeping.
 */
package app.task;

import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast that can be shown and cancelled; CustomToastImpl keeps the shown ones so they can all
 * be cancelled at once.
 */
public abstract class CancellableTask {

    public final Toast toast;

    protected CancellableTask(Toast toast) {
        this.toast = toast;
    }

    /** Places the toast at the given Gravity edge or center, without offset. */
    public void setGravity(int gravity) {
        // CENTER_HORIZONTAL is always added, so Gravity.TOP places the toast at top center.
        toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
