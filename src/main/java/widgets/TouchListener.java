/*
 * Turns a view's touch events into click, drag, move and release callbacks, all gated by the
 * shared options. On down, onTouch records the raw down point and, when repeat is on, posts the
 * repeat runnable after the long-press timeout. A move past the touch slop switches to drag mode,
 * and up or cancel removes the pending repeat. The repeat runnable reposts itself at the
 * key-repeat delay while the view stays pressed and no drag has started. onClick forwards only
 * while enabled.
 */
package widgets;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch and click listener of one view: hands clicks, drags, moves and releases to its callback,
 * and while the view is held past the long-press timeout repeats the click (when repeat is on).
 */
public final class TouchListener implements View.OnTouchListener, View.OnClickListener {

    public final Activity activity;
    public final TouchSupport.TouchOptions options;
    public final TouchSupport.TouchCallback callback;
    public final View view;
    public float downX;
    public float downY;
    public boolean dragging;
    public boolean pressed;

    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // These two flags end the chain: once the finger lifts or a drag begins, the runnable
            // clicks no more and stops reposting itself.
            if (pressed && !dragging) {
                callback.onClick(view);
                view.postDelayed(this, ViewConfiguration.getKeyRepeatDelay());
            }
        }
    };

    public TouchListener(Activity activity, TouchSupport.TouchOptions options, TouchSupport.TouchCallback callback, View view) {
        this.activity = activity;
        this.options = options;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        if (!options.enabled) {
            return false;
        }
        // The callback sees each event before any state changes, so a consumed DOWN leaves pressed
        // and the down point as they were and starts no repeat.
        if (callback.onTouch(touched, event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                pressed = true;
                if (options.repeatEnabled) {
                    touched.postDelayed(repeat, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
                // Distance is Euclidean from the down point: with a slop of 8, a move of (6, 6)
                // gives about 8.49 and starts the drag.
                if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop) {
                    dragging = true;
                    callback.onDrag();
                }
                if (dragging) {
                    callback.onMove(touched, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                touched.removeCallbacks(repeat);
                callback.onRelease();
                // A drag is not a click.
                return dragging;
        }
        // Down and move return false, so the view's own handling, including the click on release,
        // still runs.
        return false;
    }

    @Override
    public void onClick(View clicked) {
        if (options.enabled) {
            callback.onClick(clicked);
        }
    }
}
