package app.ui;

import android.view.View;

/**
 * Two 100 ms legs. The first animates no property and only delays the second. The second moves the
 * view to targetX/targetY and resets scale to 1, then runs endAction.
 */
public final class ViewReturnAnimation implements Runnable {

    public final View view;
    public final float targetX;
    public final float targetY;
    public final long firstDuration;
    public final long secondDuration;
    public final Runnable endAction;

    /**
     * Durations are fixed at 100 ms. targetX/targetY are absolute view positions, including
     * translation, not offsets.
     */
    public ViewReturnAnimation(View view, float targetX, float targetY, Runnable endAction) {
        this.view = view;
        this.firstDuration = 100L; // Default duration for intermediate animation
        this.targetX = targetX;
        this.targetY = targetY;
        this.secondDuration = 100L; // Default duration for return animation
        this.endAction = endAction;
    }

    @Override
    public void run() {
        // First leg: hold the current state for the first duration
        this.view.animate()
                .setDuration(this.firstDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Second leg: Return the view to its original position and scale
                        view.animate()
                                .x(targetX)
                                .y(targetY)
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(secondDuration)
                                .withEndAction(endAction)
                                .start();
                    }
                })
                .start();
    }
}
