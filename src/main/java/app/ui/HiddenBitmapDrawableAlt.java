package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class HiddenBitmapDrawableAlt extends BitmapDrawable {
    public final boolean hidden;

    public HiddenBitmapDrawableAlt(Resources resources, Bitmap bitmap, boolean hidden) {
        super(resources, bitmap);
        this.hidden = hidden;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // With hidden true draw returns at once; otherwise only the inner round rect is drawn,
        // never the bitmap.
        if (this.hidden) {
            return;
        }
        ShadeDrawing.drawInnerRoundRect(this, canvas);
    }
}
