/*
 * Transformer that shows the BitmapDrawable it is given in a fixed ImageView and always returns
 * null.
 */
package app.anim;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.log.Logger2;

import app.core.Transformer;

public final class ImageViewDrawableCallback implements Transformer {

  public final ImageView imageView;

  public ImageViewDrawableCallback (final ImageView imageView) {
    this.imageView = imageView;
  }

  @ Override
  public Object apply (
    final Object p_Image
  ) {
    // The cast is outside the try, so an argument of another type throws instead of being logged.
    // Null passes the cast.
    final BitmapDrawable image = (BitmapDrawable) p_Image;
    try {
      imageView.setImageDrawable (image);
    }
    catch (final Exception ex) {
      Logger2.error (
        "J42HN0322E: Locale id error.", ex
      );
    }
    return null;
  }
}
