/*
 * Property animations on views: a press effect that shrinks a view to 85% and restores it, a
 * combined fade and scale, and a plain scale whose end action may be null. animatePressState and
 * animateFadeScale run on the main thread and otherwise post themselves to the view. animateScale
 * does no thread check. animateScaleUp chains animateScale with ViewPulseTask to grow a view to
 * twice its size and shrink it back.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.Random;

public final class ViewAnimations {

    public static final int ZERO = 0;

    static {
        DeviceInfo.getSystemScreenSize();
        DeviceInfo.getSystemScreenSize();
        DeviceInfo.getSystemScreenSize();
        DeviceInfo.getSystemScreenSize();
        new Random();
    }

    /**
     * The shrink and the restore take 75 ms each, 150 ms in all.
     */
    public static void animatePress(View view) {
        animatePressState(view, true, 75, null);
    }

    public static void animatePressThen(View view, Runnable run) {
        animatePressState(view, true, 75, run);
    }

    /**
     * pressState true leaves the view clickable at full alpha; false makes it unclickable at 0.45
     * alpha. The shrink to 0.85 runs either way. On the main thread a null view just runs endAf.
     * Off the main thread, view must be non-null so the call can be posted to it.
     */
    public static void animatePressState(View view, final boolean pressState, final long time, final Runnable endAf) {
        if (UiThreads.isMainThread()) {
            if (view == null) {
                if (endAf != null) {
                    endAf.run();
                }
            } else {
                view.setClickable(pressState);
                view.setAlpha(pressState ? 1f : 0.45f);
                view.animate().scaleY(0.85f).scaleX(0.85f).setStartDelay(ZERO).setDuration(time).withEndAction(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The restore leg starts only when the shrink ends and carries endAf,
                            // so endAf runs after both legs.
                            view.animate().scaleY(1f).scaleX(1f).setStartDelay(ZERO).setDuration(time).withEndAction(
                                endAf
                            ).start();
                        }
                    }
                ).start();
            }
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    animatePressState(view, pressState, time, endAf);
                }
            });
        }
    }

    /**
     * The start scale and alpha are set before animating, so the animation always begins from them
     * whatever the view showed before. endAf may be null. Off the main thread, view must be
     * non-null so the call can be posted to it.
     */
    public static void animateFadeScale(final Context context, final View view, final long duration, final float alphaBegin, final float alphaEnd, final float startScale, final float endScale, final Runnable endAf) {
        if (UiThreads.isMainThread()) {
            if (view == null) {

                if (endAf != null) endAf.run();
            } else {
                view.setScaleX(startScale);
                view.setScaleY(startScale);
                view.setAlpha(alphaBegin);

                view.animate()
                        .alpha(alphaEnd)
                        .scaleX(endScale)
                        .scaleY(endScale)
                        .setDuration(duration)
                        .withEndAction(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (endAf != null)
                                        endAf.run();
                                }
                            }
                        )
                        .start();
            }
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    animateFadeScale(context, view, duration, alphaBegin, alphaEnd, startScale, endScale, endAf);
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, so callers must already be on the UI thread. NullSafeRunnable
     * lets endAf be null.
     */
    public static void animateScale(final View view, final long duration, final float startScale, final float endScale, final Runnable endAf) {
        if (view == null) {
            if (endAf != null)
                endAf.run();
        } else {
            view.setScaleX(startScale);
            view.setScaleY(startScale);

            view.animate()
                    .scaleX(endScale)
                    .scaleY(endScale)
                    .setDuration(duration)
                    .withEndAction(
                        new NullSafeRunnable(endAf)
                    )
                    .start();
        }
    }

    public static void animateScaleUp(Context context, View view) {
        // Grows the view from 1 to 2 over 125 ms. ViewPulseTask then shrinks it from 2 back to 1
        // over another 125 ms.
        animateScale(view, 125, 1f, 2f, new ViewPulseTask(context, view));
    }
}
