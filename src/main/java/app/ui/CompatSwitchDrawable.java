/*
 * Bitmap drawable for a SwitchCompat whose draw goes through ShadeDrawing.drawCircleMarkers,
 * choosing the arguments from the checked flag fixed at construction and the switch's live state.
 * When the flag is set but the switch is now off, the markers get a direction sign. Every other
 * case passes 0 and the switch's current checked value.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class CompatSwitchDrawable extends BitmapDrawable {
    /**
     * State captured at construction; draw compares it with compatSwitch.isChecked() on every
     * call.
     */
    public final boolean checked;
    public final SwitchCompat compatSwitch;

    public CompatSwitchDrawable(Resources resources, Bitmap bitmap, boolean isChecked, SwitchCompat compatSwitch) {
        super(resources, bitmap);
        this.checked = isChecked;
        this.compatSwitch = compatSwitch;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        float orientation;
        CompatSwitchDrawable compatSwitchDrawable;
        if (this.checked) {
            if (!this.compatSwitch.isChecked()) {
                // The value is a sign: 1.0 for left-to-right, as the plain Switch variant passes,
                // and -1.0 only for a right-to-left layout.
                SwitchCompat compatSwitch = this.compatSwitch;
                // mirror the markers for right-to-left layouts
                orientation = compatSwitch.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1.0f : 1.0f;
                // A disabled switch is signalled by passing null in place of this drawable.
                if (compatSwitch.isEnabled()) {
                    compatSwitchDrawable = this;
                } else {
                    compatSwitchDrawable = null;
                }
                ShadeDrawing.drawCircleMarkers(compatSwitchDrawable, canvas, orientation, false);
                return;
            }
            if (this.compatSwitch.isEnabled()) {
                compatSwitchDrawable = this;
            } else {
                compatSwitchDrawable = null;
            }
            // Flag set and switch still on: orientation 0 and isChecked(), which is true at this
            // point.
            ShadeDrawing.drawCircleMarkers(compatSwitchDrawable, canvas, 0.0f, this.compatSwitch.isChecked());
            return;
        }
        // Flag not set: same call shape as above, so the result follows only the switch's enabled
        // and checked state.
        if (this.compatSwitch.isEnabled()) {
            compatSwitchDrawable = this;
        } else {
            compatSwitchDrawable = null;
        }
        ShadeDrawing.drawCircleMarkers(compatSwitchDrawable, canvas, 0.0f, this.compatSwitch.isChecked());
    }
}
