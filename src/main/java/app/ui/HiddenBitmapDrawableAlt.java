package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class HiddenBitmapDrawableAlt extends BitmapDrawable {
    public final boolean visible;

    public HiddenBitmapDrawableAlt(Resources resources, Bitmap bitmap, boolean visible) {
        super(resources, bitmap);
        this.visible = visible;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // With visible true draw returns at once; otherwise only the inner round rect is drawn,
        // never the bitmap.
        if (this.visible) {
            return;
        }
        ShadeDrawing.drawInnerRoundRect(this, canvas);
    }
}
