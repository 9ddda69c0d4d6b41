/*
 * Draws a switch as a set of concentric circles. The view is made square the first time it is
 * drawn after a size change. Checked and enabled state are copied into fields inside setChecked
 * and setEnabled. Those fields drive the drawing and are what isChecked and isEnabled return. Any
 * text is replaced, so the label is only the padding that PaddedSwitch adds.
 */
package app.velnotix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class CircleToggle extends PaddedSwitch {
    // --- Rendering ---
    public int diameter;
    /**
     * Half of diameter by integer division, so a diameter of 51 gives 25.
     */
    public int radius;
    /**
     * onSizeChanged clears this flag when the size really changes, so the next draw computes the
     * square again.
     */
    public boolean sizeKnown;

    // --- Stroke ---
    public float outlineWidth;
    /**
     * fillPaint fills the disks. outlinePaint is set to STROKE in the constructor and draws the
     * rings.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // --- State ---
    public boolean checkedState;
    public boolean enabledState;

    public CircleToggle(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
    }

    // =========================================================================
    // XML / Style
    // =========================================================================
    public void setStrokeWidth(int dp) {
        // Converts dp to pixels. For example, 2 dp at density 3.0 gives 6 px, which is then taken
        // off the drawn radius so the outline stays inside the view.
        float density = getContext().getResources().getDisplayMetrics().density;
        outlineWidth = dp * density;
        outlinePaint.setStrokeWidth(outlineWidth);
    }

    public void setColorFill(String hex) {
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        int color = Color.parseColor(hex);
        fillPaint.setColor(color);
    }

    public void setColorOutline(String hex) {
        int color = Color.parseColor(hex);
        outlinePaint.setColor(color);
    }

    // =========================================================================
    // Drawing
    // =========================================================================
    @Override
    public void draw(Canvas canvas) {

        // --- Lazy square size calculation ---
        if (!sizeKnown) {
            // The flag is set before setHeight and setWidth run. If those calls change the size,
            // onSizeChanged clears it again and the next draw measures the new square.
            sizeKnown = true;

            int h = getHeight();
            int w = getWidth();
            // The larger side becomes the diameter. An 80 by 120 view becomes 120 by 120, with
            // radius 60.
            diameter = h > w ? h : w;
            radius = diameter / 2;
            setHeight(diameter);
            setWidth(diameter);

        }

        // --- Outer fill (background) ---
        canvas.drawCircle(
                diameter / 2,
                diameter / 2,
                radius - outlineWidth,
fillPaint
        );

        // --- Default switch drawing ---
        if (enabledState || !checkedState) {
            // The default switch drawing is skipped only when the view is disabled and checked.
            super.draw(canvas);
        }

        // --- Thumb / inner fill ---
        if (checkedState) {
            // When checked, a filled disk is drawn with two outline rings inside it at half and a
            // quarter of the radius. A radius of 60 gives rings of 30 and 15 px.
            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius - outlineWidth,
fillPaint
            );

            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius / 2,
outlinePaint
            );

            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius / 4,
outlinePaint
            );
        } else {
            // When unchecked, an outline ring is drawn if enabled and a filled disk if disabled.
            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius - outlineWidth,
enabledState ?
                            outlinePaint : fillPaint
            );
        }

        // --- Disabled overlay ---
        if (!enabledState) {
            // When disabled, an outline ring is drawn over whatever was drawn before.
            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius - outlineWidth,
 outlinePaint
            );
        }
    }

    // =========================================================================
    // Layout
    // =========================================================================
    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Only a real change in size forces the square to be measured again, so a relayout with
        // the same size keeps the current diameter.
        if (w != ow || h != oh) {
            sizeKnown = false;
        }
    }

    // =========================================================================
    // API
    // =========================================================================

    @Override
    public void setText(CharSequence text, BufferType type) {
        // All text is replaced with an empty string. PaddedSwitch.setText then adds its four
        // spaces, so the label is always four spaces.
        super.setText("", type);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The field is updated after the superclass call and becomes the value that isChecked
        // reports from then on.
        this.checkedState = checked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabledState = enabled;
    }

    @Override
    public boolean isChecked() {
        // Returns the copied field, not the Switch's own state.
        return checkedState;
    }

    @Override
    public boolean isEnabled() {
        return enabledState;
    }

    @Override
    public void toggle() {
        super.toggle();
    }


    public static final class Placeholder {
    }

    public OnClickListener getOnClickListener() {
        // Always returns null, so callers must handle a missing listener.
        return null;
    }

    public Placeholder getManager() {
        // Always returns null.
        return null;
    }

}
