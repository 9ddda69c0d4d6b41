package app.velnotix;

import android.content.Context;

/**
 * Lifecycle hooks of an LED controller.
 */
public interface LedController {

    /**
     * Implementations may ignore the context and flag; the default one only cancels pending
     * toasts.
     */
    void prepare();

    void stop();

    void hide(Context context, boolean popupPresent);

    void show(Context context, boolean popupPresent);

    /**
     * Marks the controller as managed.
     */
    void markManaged();

    void onDestroy();
}
