package app.lifecycle;

import android.view.View;

/** Runs an action when the view is attached to a window. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final Runnable action;
    public final ManagedActivity owner;

    public AttachListener(ManagedActivity owner, final Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    /**
     * Runs on every attach, so the action repeats if the view is detached and attached again.
     */
    @Override
    public final void onViewAttachedToWindow(final View v) {
        action.run();
    }

    @Override
    public final void onViewDetachedFromWindow(final View v) {
    }
}
