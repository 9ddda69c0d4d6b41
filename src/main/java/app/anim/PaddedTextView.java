/*
 * A text view for the layout factory's lists: full width, as tall as its text, with 1 dp margins
 * above and below, 10 dp padding on every side and the caller's gravity.
 */
package app.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.DeviceInfo;

import java.util.Objects;

public final class PaddedTextView extends AppCompatTextView {
    public final LayoutFactory factory;

    public PaddedTextView(LayoutFactory layoutFactory, Context context, int gravity) {
        super(context, null);
        factory = layoutFactory;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DeviceInfo.dpToPxSystem(1);
        layoutParams.bottomMargin = DeviceInfo.dpToPxSystem(1);
        setLayoutParams(layoutParams);
        int padding = DeviceInfo.dpToPxSystem(10);
        setPadding(padding, padding, padding, padding);
        setGravity(gravity);
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Throws NullPointerException when factory is null, after the normal drawing has run.
        Objects.requireNonNull(factory);
    }
}
