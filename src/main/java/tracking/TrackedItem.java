/*
 * Wraps a view in a WeakReference. getView can return null at any point after the view stops being
 * strongly reachable, so callers must check the result of every call.
 */
package tracking;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view registered for tracking; held weakly so tracking does not keep it alive.
 */
public final class TrackedItem {

    private final WeakReference<View> view;

    public TrackedItem(View view) {
        this.view = new WeakReference<>(view);
    }

    /** The tracked view, or null once it has been collected. */
    public View getView() {
        return view.get();
    }
}
