/*
 * Animates a view back to full opacity, unit scale and zero horizontal offset while rotating it to
 * 360 degrees, over 350 ms; the end action does nothing.
 */
package app.anim;

import android.view.View;

public final class SpinInRunnable implements Runnable {
    public final View view;
    public final long duration = 350;

    public SpinInRunnable(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).rotation(360.0f).translationX(0.0f).setDuration(duration).withEndAction(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
            }
        }).start();
    }
}
