/*
 * Calls a Transformer every sleep ms on the calling thread. It stops once timeOut ms have passed,
 * the activity is destroyed, the Transformer returns false, or the thread is interrupted.
 */
package app.ui;

import android.app.Activity;

import app.core.Transformer;

public final class TimedPollTask implements Runnable {

    public final long timeOut;
    public final long sleep;
    public final Activity activity;
    public final Transformer run;

    public TimedPollTask(long timeOut, Activity activity, long sleep, Transformer run) {
        this.timeOut = timeOut;
        this.activity = activity;
        this.sleep = sleep;
        this.run = run;
    }

    @Override
    public void run() {
        // The deadline is computed once, as a long, so a timeOut of Integer.MAX_VALUE does not
        // overflow.
        long t1 = System.currentTimeMillis() + timeOut;
        boolean p = true;
        while (p && !activity.isDestroyed() && System.currentTimeMillis() < t1) {
            try {
                Thread.sleep(sleep);
                Thread.yield();
            } catch (InterruptedException e) {
                return;
            }
            if (run != null) {
                // apply must return a Boolean, because the cast and unboxing fail on anything
                // else, including null.
                p = (boolean) run.apply(null);
            }
        }
    }

}
