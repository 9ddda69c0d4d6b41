/*
 * Switch base class for CircleToggle. onDraw is final and, on the first draw, creates thumb and
 * track rectangles that cover the whole view before drawing the normal switch. setText adds four
 * spaces of padding in front of any text.
 */
package app.velnotix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.Switch;

public class PaddedSwitch extends Switch {
    public RectF trackRect;
    public RectF thumbRect;

    protected PaddedSwitch(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int insetTrack = getWidth()/4;
        int h = getHeight();
        int w = getWidth();

        // Both rectangles are created once, from the size at the first draw, and are not updated
        // when the view is resized later.
        if ( thumbRect == null ) {
            thumbRect = new RectF(
                    0,
                    0,
                    w - 0,
                    h - 0
            );
        }
        if ( trackRect == null ) {
            trackRect = new RectF(
                    0,
                    0,
                    w - 0,
                    h - 0
            );
        }
        super.onDraw(canvas);
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // String concatenation turns null text into "    null" instead of throwing.
        super.setText("    " + text, type);
    }
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
