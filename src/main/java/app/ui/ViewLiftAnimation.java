package app.ui;

import android.view.View;

/**
 * 100 ms lift with a 1.3x by 1.7x stretch, followed by ViewReturnAnimation.
 */
public final class ViewLiftAnimation implements Runnable {
    public final View view;
    public final Runnable endAction;

    public ViewLiftAnimation(final View view, final Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void run() {
        // yBy(upOffset) is -height, so the view moves up by its own height, since screen y grows
        // downward.
        int upOffset = -view.getHeight();
        // Captured before the move so ViewReturnAnimation can put the view back. Scale returns to
        // 1, not to any earlier scale.
        final float originalX = view.getX(); // Store the X position before the move
        final float originalY = view.getY(); // Store the Y position before the move
        view.animate()
                .yBy(upOffset) // Move the view by its height
                .scaleX(1.3F)
                .scaleY(1.7F)
                .setDuration(100L)
                .withEndAction(new ViewReturnAnimation(view, originalX, originalY, endAction))
                .start();
    }
}
