/*
 * Bitmap drawable for a platform Switch that draws through ShadeDrawing.drawCircleMarkers. It
 * compares the checked flag fixed at construction with the switch's live state and passes null in
 * place of itself when the switch is disabled. It matches CompatSwitchDrawable except that the
 * flag-set, switch-off case always passes 1.0, with no right-to-left mirroring.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Switch;

public final class SwitchStateDrawable extends BitmapDrawable {
    public final boolean checked;
    public final Switch switchView;

    public SwitchStateDrawable(Resources resources, Bitmap bitmap, boolean isChecked, Switch switchView) {
        super(resources, bitmap);
        this.checked = isChecked;
        this.switchView = switchView;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        SwitchStateDrawable switchStateDrawable;
        if (this.checked) {
            if (!this.switchView.isChecked()) {
                if (this.switchView.isEnabled()) {
                    switchStateDrawable = this;
                } else {
                    switchStateDrawable = null;
                }
                // Flag set but the switch is now off: fixed orientation 1.0 and false.
                ShadeDrawing.drawCircleMarkers(switchStateDrawable, canvas, 1.0f, false);
                return;
            }
            if (this.switchView.isEnabled()) {
                switchStateDrawable = this;
            } else {
                switchStateDrawable = null;
            }
            // Every other case passes 0 and the switch's current checked value.
            ShadeDrawing.drawCircleMarkers(switchStateDrawable, canvas, 0.0f, this.switchView.isChecked());
            return;
        }
        if (this.switchView.isEnabled()) {
            switchStateDrawable = this;
        } else {
            switchStateDrawable = null;
        }
        ShadeDrawing.drawCircleMarkers(switchStateDrawable, canvas, 0.0f, this.switchView.isChecked());
    }
}
