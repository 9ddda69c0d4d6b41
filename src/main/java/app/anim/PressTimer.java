/*
 * A touch listener that times each press on a menu item's view. A down stamps the time and clears
 * the controller's pending flag; the up compares against that stamp.
 */
package app.anim;

import android.view.MotionEvent;
import android.view.View;

import app.velnotix.LedMenuItemController;

public final class PressTimer implements View.OnTouchListener {
    private final LedMenuItemController controller;
    public long pressStartTime;

    public PressTimer(LedMenuItemController controller) {
        this.controller = controller;
        this.pressStartTime = 0L;
    }

    // A release more than 500 ms after the press marks the controller as pending
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                pressStartTime = System.currentTimeMillis();
                controller.pending = false;
            }
            case MotionEvent.ACTION_UP -> {
                long elapsed = System.currentTimeMillis() - pressStartTime;
                // The comparison is strict, so a press of exactly 500 ms leaves pending false.
                if (elapsed > 500) controller.pending = true;
            }
        }
        // The event is never consumed, so the view's own click handling still runs.
        return false;
    }
}
