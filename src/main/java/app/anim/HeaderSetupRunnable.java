/*
 * Runnable that holds a factory, a header and a layout direction, and applies the factory's state
 * drawables, its typeface and the direction to the header when it runs.
 */
package app.anim;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

/**
 * Styles a new HeaderLayout from its factory: the factory's state drawables become its background,
 * its text takes the factory's typeface, and it is laid out in the given direction.
 */
public final class HeaderSetupRunnable implements Runnable {
    public final LayoutFactory factory;
    public final int layoutDirection;
    public final HeaderLayout header;
    public final Context context;

    public HeaderSetupRunnable(LayoutFactory factory, int layoutDirection, HeaderLayout header, Context context) {
        this.factory = factory;
        this.layoutDirection = layoutDirection;
        this.header = header;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The first matching state wins, so the plain drawable comes last.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, factory.pressedDrawable);
        background.addState(new int[]{android.R.attr.state_focused}, factory.focusedDrawable);
        // The minus sign makes this entry match the disabled state, that is, when state_enabled is
        // absent.
        background.addState(new int[]{-android.R.attr.state_enabled}, factory.disabledDrawable);
        // An empty state set matches every state, so any entry added after it would never be
        // chosen.
        background.addState(new int[0], factory.normalDrawable);
        header.setBackground(background);
        header.setTypeface(factory.typeface);
        // Expects a View layout direction constant such as LAYOUT_DIRECTION_RTL.
        header.setLayoutDirection(layoutDirection);
    }
}
