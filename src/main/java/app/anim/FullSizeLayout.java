/*
 * A ManagedScrollView that, when built, asks to fill its parent's width and height through
 * FrameLayout layout parameters.
 */
package app.anim;

import android.content.Context;
import android.widget.FrameLayout;

import widgets.ManagedScrollView;

public final class FullSizeLayout extends ManagedScrollView {
    public FullSizeLayout(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
