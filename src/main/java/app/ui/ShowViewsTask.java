/*
 * Re-enables every view in `views`, makes `view` visible and fades it to full opacity on the UI
 * thread.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class ShowViewsTask implements Runnable {
    public final Activity activity;
    public final List views;
    public final View view;
    public final Runnable onEnd;
    public final long durationMs;

    public ShowViewsTask(Activity activity, List views, View view) {
        this.activity = activity;
        this.views = views;
        this.view = view;
        // The only constructor fixes the fade at 1000 ms and leaves `onEnd` null.
        durationMs = 1000;
        onEnd = null;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Iterator it = views.iterator();

                while (it.hasNext()) {
                    final View v = (View) it.next();
                    v.setEnabled(true);
                }

                // Visibility is restored before the animation starts, since a `GONE` view would
                // not be seen fading in. Starting from alpha 0, as after the hide task, gives a
                // visible fade-in.
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1.0f).setDuration(durationMs).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }).start();
            }
        });
    }
}
