/*
 * Disables every view in `views`, then fades `view` to transparent and removes it from layout with
 * `GONE` once the fade ends.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class HideViewsTask implements Runnable {
    public final Activity activity;
    public final List views;
    public final View view;
    public final Runnable onEnd;
    public final long durationMs;

    public HideViewsTask(Activity activity, List views, View view) {
        this.activity = activity;
        this.views = views;
        this.view = view;
        // The only constructor fixes the fade at 1000 ms and leaves `onEnd` null.
        durationMs = 1000;
        onEnd = null;
    }

    @Override
    public void run() {
        // The work is posted with `runOnUiThread`, because view state and animations must change
        // on the UI thread while `run` itself may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Iterator it = views.iterator();

                while (it.hasNext()) {
                    final View v = (View) it.next();
                    v.setEnabled(false);
                }

                view.animate().alpha(0.0f).setDuration(durationMs).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (onEnd != null) {
                            onEnd.run();
                        }

                        // `GONE` is set in the end action, after the fade completes.
                        view.setVisibility(View.GONE);
                    }
                }).start();
            }
        });
    }
}
