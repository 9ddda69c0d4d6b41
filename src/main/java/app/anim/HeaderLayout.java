/*
 * Builds a centered, full-width button whose setup runs through HeaderSetupRunnable, with the
 * layout direction read before any layout params are set. Height is the factory's row height, and
 * the factory margin is applied on the left, top and right with none at the bottom.
 */
package app.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.UiThreads;

import java.util.Objects;

public final class HeaderLayout extends androidx.appcompat.widget.AppCompatButton {
    public final LayoutFactory factory;
    public final Context themedContext;

    public HeaderLayout(LayoutFactory layoutFactory, Context context, Context context2) {
        super(context, null);
        factory = layoutFactory;
        themedContext = context2;
        HeaderSetupRunnable setupTask = new HeaderSetupRunnable(layoutFactory, getLayoutDirection(), this, context2);
        // Run at once on the UI thread, otherwise queue it on this view
        if (UiThreads.isMainThread()) {
            setupTask.run();
        } else {
            post(setupTask);
        }
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutFactory.rowHeight);
        // The bottom margin stays 0, so headers stacked in a column are separated only by the next
        // header's top margin.
        layoutParams.setMargins(layoutFactory.margin, layoutFactory.margin, layoutFactory.margin, 0);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Throws NullPointerException when factory is null, after the normal drawing has already
        // run.
        Objects.requireNonNull(factory);
    }
}
