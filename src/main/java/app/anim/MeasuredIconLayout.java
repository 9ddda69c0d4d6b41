/*
 * A frame layout around a menu icon. Its measured width shrinks to a quarter when it holds no icon
 * drawable, using integer division, so 98 px becomes 24; the height is kept.
 */
package app.anim;

import android.content.Context;
import android.graphics.drawable.Drawable;

import widgets.ManagedFrameLayout;

public final class MeasuredIconLayout extends ManagedFrameLayout {
    private final Drawable drawable;

    public MeasuredIconLayout(Context ctx, Drawable icon) {
        super(ctx);
        this.drawable = icon;
    }

    @Override
    public final void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        // Measuring must come first, since the adjustment reads the sizes it produces.
        super.onMeasure(wMeasureSpec, hMeasureSpec);
        // Without an icon only a quarter of the measured width is used
        int adjustedWidth = drawable == null ? getMeasuredWidth() / 4 : getMeasuredWidth();
        setMeasuredDimension(adjustedWidth, getMeasuredHeight());
    }
}
