/*
 * Carries a visibility change for an Activity: when run, it posts work to the UI thread that turns
 * immersive mode on or off through SystemBars.applyImmersive. Then, for each non-null root view,
 * it collects that root's views and starts a HideViewsTask or ShowViewsTask on a daemon thread.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import core.ActivityCallback;

import java.util.ArrayList;

public final class ViewVisibilityTask implements Runnable {
    public final Activity activity;
    /**
     * callback and onResume are always null here, so applyImmersive falls through to
     * applyModeFlags and the onResume step is skipped.
     */
    public final ActivityCallback callback = null;
    public final SystemBars.SystemUiMode mode;
    public final boolean onOff;
    public final Runnable onResume;
    public final View[] views;

    public ViewVisibilityTask(Activity activity, boolean onOff, SystemBars.SystemUiMode mode, View[] views) {
        this.activity = activity;
        this.onOff = onOff;
        this.mode = mode;
        this.views = views;
        this.onResume = null;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (ViewVisibilityTask.this.onOff) {
                    // The empty view array means applyModeFlags changes no views itself; the views
                    // are handled below.
                    SystemBars.applyImmersive(activity, ViewVisibilityTask.this.mode, true, ViewVisibilityTask.this.callback, new View[0]);
                    if (ViewVisibilityTask.this.views != null) {
                        for (View v : ViewVisibilityTask.this.views) {
                            if (v != null) {
                                ArrayList<View> views = new ArrayList<>();
                                // Each root is gathered with ViewUtils.collectViewsOfType, handed
                                // to a HideViewsTask on a daemon thread, and set GONE right away
                                // on the UI thread.
                                ViewUtils.collectViewsOfType(activity, views, View.class, v);
                                HideViewsTask hideViewsTask = new HideViewsTask(activity, views, v);
                                UiThreads.startDaemonThread(0L, hideViewsTask);
                                v.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    SystemBars.applyImmersive(activity, ViewVisibilityTask.this.mode, false, ViewVisibilityTask.this.callback, new View[0]);
                    if (ViewVisibilityTask.this.views != null) {
                        for (View v2 : ViewVisibilityTask.this.views) {
                            if (v2 != null) {
                                // Unlike the hide branch, this branch builds and starts the
                                // ShowViewsTask while holding the ViewUtils class lock, and it
                                // does not change the root's own visibility here.
                                synchronized (ViewUtils.class) {
                                    ArrayList<View> views2 = new ArrayList<>();
                                    ViewUtils.collectViewsOfType(activity, views2, View.class, v2);
                                    ShowViewsTask showViewsTask = new ShowViewsTask(activity, views2, v2);
                                    UiThreads.startDaemonThread(0L, showViewsTask);
                                }
                            }
                        }
                    }
                }
                if (ViewVisibilityTask.this.onResume != null) {
                    ViewVisibilityTask.this.onResume.run();
                }
            }
        });
    }
}
