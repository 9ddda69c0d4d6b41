package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class HiddenBitmapDrawable extends BitmapDrawable {
    public final boolean visible;

    public HiddenBitmapDrawable(Resources resources, Bitmap bitmap, boolean visible) {
        super(resources, bitmap);
        this.visible = visible;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // A true flag draws nothing; a false one draws the inner round rect in place of the
        // bitmap, which is never drawn.
        if (this.visible) {
            return;
        }
        ShadeDrawing.drawInnerRoundRect(this, canvas);
    }
}
