/*
 * End action for LedMenuItemController.spinIcon. It turns the LED image back to rotation 0 so the
 * next spin to 360 moves the image again.
 */
package app.velnotix;

import java.util.Objects;

public final class RotateBackTask implements Runnable {

    public final LedMenuItemController controller;
    public final boolean asyncHide;

    public final long millisDuration;

    public RotateBackTask(LedMenuItemController controller) {
        this.controller = controller;
        this.asyncHide = true;
        this.millisDuration = 500;
    }

    @Override
    public void run() {
        // The constructor sets asyncHide to true, which gives 500 ms. A false value would snap the
        // image back with 0 ms.
        long duration = asyncHide ? millisDuration : 0L;
        // ledImage is used without a null check. spinIcon only schedules this task when ledImage
        // is not null.
        controller.ledImage.animate()
                .rotation(0f)
                .setStartDelay( 0 )
                .setDuration( duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Throws NullPointerException when controller is null, and otherwise does
                        // nothing.
                        Objects.requireNonNull(controller);
                    }
                })
                .start();
    }
}
