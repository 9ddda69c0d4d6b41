/*
 * Transformer that maps the time elapsed since start onto a 0 to 1 progress value for the
 * snackbar's progress bar. It always returns true, so a TimedPollTask driving it stops only by its
 * own timeout or the activity's end.
 */
package app.ui;

import android.app.Activity;

import app.binding.LayoutBinding;
import app.core.Transformer;

public final class ToastProgressUpdater implements Transformer {

    public final long start;
    public final int time;
    public final LayoutBinding binding;
    public final Activity activity;

    public ToastProgressUpdater(long start, int time, LayoutBinding binding, Activity activity) {
        this.start = start;
        this.time = time;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public Object apply(Object unused) {
        // (double now, double startTime, double endTime, double startValue, double endValue)
        float p = (float) Easing.interpolate(System.currentTimeMillis(), start, start + this.time, 0.0, 1.0);

        this.binding.progressBar.getManager().setProgress(p);
        return true;
    }
}
