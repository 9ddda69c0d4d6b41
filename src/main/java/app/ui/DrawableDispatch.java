/*
 * Holds a Transformer and a BitmapDrawable fixed at construction; running it passes that drawable
 * to the Transformer's apply method, so the call can be queued as a Runnable.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;

import app.core.Transformer;

public final class DrawableDispatch implements Runnable {
    public final Transformer drawableCallback;
    public final BitmapDrawable drawable;

    public DrawableDispatch(Transformer drawableCallback, BitmapDrawable drawable) {
        this.drawableCallback = drawableCallback;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        this.drawableCallback.apply(this.drawable);
    }
}
