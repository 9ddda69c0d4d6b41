/*
 * Second half of animateScaleUp. Through animateScale it brings its view from scale 2 back to 1
 * over 125 ms, with no end action afterwards. The constructor fixes these values.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ViewPulseTask implements Runnable {
    public final long delay;
    public final float startScale;
    public final float endScale;
    public final View view;
    public final Context context;
    public final Runnable onEnd;

    public ViewPulseTask(Context context, View view) {
        this.context = context;
        this.view = view;
        this.delay = 125;
        this.startScale = 2.0F;
        this.endScale = 1.0F;
        this.onEnd = null;
    }

    public void run() {
        ViewAnimations.animateScale(this.view, this.delay, this.startScale, this.endScale, this.onEnd);
    }
}
