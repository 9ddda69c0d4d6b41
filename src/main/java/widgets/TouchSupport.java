/*
 * Holds the mutable options and the callback interface that TouchListener reads; the options are
 * checked on every event, so changing them takes effect on the next touch.
 */
package widgets;

import android.view.MotionEvent;
import android.view.View;

/** What a TouchListener is set up with, and what it calls back. */
public final class TouchSupport {

    /**
     * Private constructor, so no instance is ever made; it only holds the nested types.
     */
    private TouchSupport() {
    }

    public static final class TouchOptions {
        /** Off: touches pass through untouched. */
        public boolean enabled;
        /** On: holding the view repeats the click. */
        public boolean repeatEnabled;
    }

    public interface TouchCallback {
        /** Once per drag, when the finger first moves past the touch slop. */
        void onDrag();

        void onClick(View clicked);

        void onRelease();

        void onMove(View moved, MotionEvent event);

        /** Sees every event first; true consumes it. */
        boolean onTouch(View touched, MotionEvent event);
    }
}
