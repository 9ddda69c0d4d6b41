/*
 * Applies theme colors to one view when run, passing the owner's activity, the view, a fixed false
 * for animation and the visibility flag given at construction.
 */
package app.lifecycle;

import android.view.View;

import app.ui.ThemeColors;

public final class ViewRunnable implements Runnable {
    public final ManagedActivity.ActivityHelper owner;
    public final View view;
    public final boolean animate;
    public final boolean visible;

    public ViewRunnable(ManagedActivity.ActivityHelper owner, View view, boolean visible) {
        this.owner = owner;
        this.view = view;
        this.animate = false;
        this.visible = visible;
    }

    @Override
    public final void run() {
        View view = this.view;
        boolean animate = this.animate;
        boolean visible = this.visible;
        ThemeColors.applyColor(owner.activity, view, animate, visible);
    }
}
