/*
 * Bitmap drawable with a hidden switch fixed at construction. When it is set, draw paints nothing;
 * when it is clear, draw hands this drawable to ShadeDrawing.drawInnerRoundRect instead of drawing
 * the bitmap itself.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class HiddenBitmapDrawable extends BitmapDrawable {
    public final boolean hidden;

    public HiddenBitmapDrawable(Resources resources, Bitmap bitmap, boolean hidden) {
        super(resources, bitmap);
        this.hidden = hidden;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (this.hidden) {
            return;
        }
        ShadeDrawing.drawInnerRoundRect(this, canvas);
    }
}
