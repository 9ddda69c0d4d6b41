/*
 * Converts between drawables and bitmaps and builds small icon bitmaps. Raster results come either
 * from reusing a BitmapDrawable's bitmap or from drawing a drawable onto a new ARGB_8888 canvas.
 * convertDrawable picks the route by runtime type and target class, and loadBitmap and toImageView
 * go through it. loadFlagDrawable loads a country flag asset for a locale, falling back to a
 * bundled default, and delivers the result to a callback through UiThreads. tintBitmap and
 * composeIcon build tinted and layered variants.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.widget.ImageView;


import com.symevex.j42randomrangegenerator.R;

import java.util.Locale;
import java.util.Objects;

import app.anim.LocalizedResources;
import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class DrawableConverter {
    /**
     * Set to 0 in the static block below, where it zeroes a scratch Rect.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Draws a fresh copy made from the drawable's constant state, so the caller's drawable keeps
     * its bounds. The canvas uses the intrinsic size when both sides are positive, otherwise 24 by
     * 24. getConstantState() must be non-null.
     */
    public static Bitmap renderToBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;
        Drawable copy = drawable.getConstantState().newDrawable(context.getResources());
        int intrinsicWidth = copy.getIntrinsicWidth();
        int intrinsicHeight = copy.getIntrinsicHeight();
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        copy.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        copy.draw(canvas);
        return bitmap;
    }

    /**
     * Schedules loadFlagDrawableNow through UiThreads.runWhenAlive with tag J42UI1406D and 100L.
     */
    public static void loadFlagDrawable(Activity activity, Locale inputLocale1, Transformer<Void, BitmapDrawable> callback) {
        UiThreads.runWhenAlive(activity, "J42UI1406D", 100L, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DrawableConverter.loadFlagDrawableNow(inputLocale1, activity, callback);
            }
        });
    }

    /**
     * Picks the locale's country, or the device locale's when it is empty, loads the lower-cased
     * asset <country>_64.webp and scales it to a square of dpToPxSystem(48) pixels. The result, or
     * the default drawable when there is no country or no bitmap, goes to showDrawable. Any
     * exception instead sends null to the transformer.
     */
    private static void loadFlagDrawableNow(Locale inputLocale1, Activity activity, Transformer<Void, BitmapDrawable> transformer) {
        BitmapDrawable bitmapDrawable;
        try {
            Locale appLocale = inputLocale1;
            if (appLocale.getCountry() != null && appLocale.getCountry().isEmpty()) {
                LocalizedResources localizedResources = LocalizedResources.getInstance();
                Objects.requireNonNull(localizedResources);
                appLocale = DeviceInfo.getLocale(activity);
            }
            // Example: a locale with country DE gives DE_64.webp, looked up as de_64.webp; an
            // empty country gives _64.webp, the default case.
            String assetName = appLocale.getCountry() + "_64.webp";
            if (assetName.equals("_64.webp")) {
                bitmapDrawable = loadDefaultDrawable(activity);
            } else {
                Bitmap bitmap = ResourceUtils.loadFlagBitmap(activity, assetName.toLowerCase(Locale.ROOT));
                int dimenBitmap = DeviceInfo.dpToPxSystem(48);
                // Scaling is skipped when the load returned null or the size is not positive; a
                // failed scale keeps the unscaled bitmap.
                if (bitmap != null && dimenBitmap > 0 && dimenBitmap > 0) {
                    try {
                        bitmap = Bitmap.createScaledBitmap(bitmap, dimenBitmap, dimenBitmap, false);
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
                // toDrawable is called even for a null bitmap; that drawable is then replaced by
                // the default one.
                bitmapDrawable = (BitmapDrawable) toDrawable(activity, bitmap);
                if (bitmap == null) {
                    bitmapDrawable = loadDefaultDrawable(activity);
                }
            }
            showDrawable(activity, bitmapDrawable, transformer);
        } catch (Exception e2) {
            Logger2.error("J42UI1915E:", e2);
            // On failure the transformer is still called once, with null.
            UiThreads.runWithViewsHidden(activity, "J42UI1432D", 2000L, new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    transformer.apply(null);
                }
            });
        }
    }

    /**
     * Posts a DrawableDispatch holding the transformer and drawable through
     * UiThreads.runWithViewsHidden; the context must be an Activity or the cast throws.
     */
    public static void showDrawable(Context context, BitmapDrawable drawable, Transformer transformer) {
        UiThreads.runWithViewsHidden((Activity) context, "J42UI1456D", 10L, new DrawableDispatch(transformer, drawable));
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Returns the BitmapDrawable's own bitmap when it has one. Otherwise it draws the drawable
     * itself, changing its bounds, into an intrinsic-size bitmap, or into a 1 by 1 bitmap when
     * either intrinsic side is not positive, as with a ColorDrawable.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap of a drawable resource, or null when it cannot be converted. */
    public static Bitmap loadBitmap(Context context, int resId) {
        return convertDrawable(context, Bitmap.class, context.getResources().getDrawable(resId, null));
    }

    /**
     * Converts a drawable to clz, which must be Bitmap or BitmapDrawable or a supertype of one.
     * Any other class, an unhandled drawable type or a failure gives null after logging a
     * conversion error that names both types, e.g. in:ColorDrawable out:Bitmap.
     */
    public static <T> T convertDrawable(Context context, Class<T> clz, Drawable drawable) {
        Object object = null;
        try {
            if (clz.isAssignableFrom(Bitmap.class)) {
                // Nine-patches are drawn at intrinsic size; only a Bitmap target has this branch.
                if (drawable instanceof NinePatchDrawable) {
                    NinePatchDrawable patch = (NinePatchDrawable) drawable;
                    Bitmap bitmap = Bitmap.createBitmap(patch.getIntrinsicWidth(), patch.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    object = bitmap;
                } else if (drawable instanceof StateListDrawable) {
                    // Converts whichever child the current state selects; a null current child
                    // fails the instanceof test and leaves the result null.
                    Drawable current = ((StateListDrawable) drawable).getCurrent();
                    if (current instanceof Drawable) {
                        object = convertDrawable(context, clz, current);
                    }
                } else if (drawable instanceof BitmapDrawable) {
                    object = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof VectorDrawable) {
                    object = renderToBitmap(context, drawable);
                } else if (drawable instanceof VectorDrawableCompat) {
                    object = renderToBitmap(context, drawable);
                } else if (Build.VERSION.SDK_INT >= 26 && (drawable instanceof AdaptiveIconDrawable)) {
                    object = renderToBitmap(context, drawable);
                }
            } else if (clz.isAssignableFrom(BitmapDrawable.class)) {
                if (drawable instanceof BitmapDrawable) {
                    object = new BitmapDrawable(context.getResources(), ((BitmapDrawable) drawable).getBitmap());
                } else if (drawable instanceof VectorDrawable) {
                    object = new BitmapDrawable(context.getResources(), renderToBitmap(context, drawable));
                } else if (drawable instanceof VectorDrawableCompat) {
                    object = new BitmapDrawable(context.getResources(), renderToBitmap(context, drawable));
                } else if (Build.VERSION.SDK_INT >= 26 && (drawable instanceof AdaptiveIconDrawable)) {
                    object = new BitmapDrawable(context.getResources(), renderToBitmap(context, drawable));
                } else if (drawable instanceof ColorDrawable) {
                    object = new BitmapDrawable(context.getResources(), renderToBitmap(context, drawable));
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        if (object == null) {
            Logger2.error(new AppException(new StringBuilder("J42UI0526E: Conversion error. in:").append(drawable.getClass().getSimpleName()).append(" out:").append(clz.getSimpleName()).toString()));
        }
        return (T) object;
    }

    @Deprecated
    public static ImageView toImageView(Context context, Drawable drawable) {
        ImageView iv = new ImageView(context);
        try {
            Bitmap bitmap = convertDrawable(context, BitmapDrawable.class, drawable).getBitmap();
            Bitmap bmpGrayscale = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
            Paint paint = new Paint();
            paint.setColorFilter(new LightingColorFilter(-16777216, -8026698));
            iv.setImageBitmap(bmpGrayscale);
            new Canvas(bmpGrayscale).drawBitmap(bmpGrayscale, 0.0f, 0.0f, paint);
            iv.setAlpha(255 / 255.0f);
        } catch (Exception e) {
            Logger2.error("J42UI0761E:", e);
        }
        return iv;
    }

    /**
     * Returns null when the resource is not a BitmapDrawable; otherwise a square of
     * dpToPxSystem(48) pixels, or the original size when scaling fails or the size is not
     * positive.
     */
    public static BitmapDrawable loadDefaultDrawable(Context context) {
        Drawable logo = context.getResources().getDrawable(R.drawable.un_225, null);
        if (logo instanceof BitmapDrawable) {
            int iconSize = DeviceInfo.dpToPxSystem(48);
            Bitmap originalBitmap = ((BitmapDrawable) logo).getBitmap();
            Bitmap squicleBitmap = originalBitmap;
            if (originalBitmap != null && iconSize > 0 && iconSize > 0) {
                try {
                    squicleBitmap = Bitmap.createScaledBitmap(originalBitmap, iconSize, iconSize, false);
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
            BitmapDrawable iconDrawable = (BitmapDrawable) toDrawable(context, squicleBitmap);
            return iconDrawable;
        }
        return null;
    }

    /**
     * Returns a new bitmap of the same size drawn through a MULTIPLY color filter, or null for a
     * null input or on any failure.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap tintedBitmap = null;
        if (bitmap != null) {
            try {
                Paint paint = new Paint();
                double transformableOutOfRangeValue = RangeMapper.map(20, 0.0d, 100.0d, 255.0d, 0.0d);
                int alpha = (int) transformableOutOfRangeValue;
                // Keeps the color's RGB bits and replaces its alpha byte; for example, color
                // 0xFF336699 with alpha 204 gives 0xCC336699.
                int tintColor = (color & 16777215) | (alpha << 24);
                paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));
                tintedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tintedBitmap);
                // Matching the source density keeps drawBitmap from rescaling the pixels, which it
                // would do if the densities differed.
                canvas.setDensity(bitmap.getDensity());
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            } catch (Exception e) {
                Logger2.error("J42UI0474E:", e);
            }
        }
        return tintedBitmap;
    }

    static {
        DEFAULT_VALUE = 0;
        Point p = new Point();
        Rect r = new Rect();
        RectF f = new RectF();
        r.left = DEFAULT_VALUE;
        r.top = DEFAULT_VALUE;
        r.right = DEFAULT_VALUE;
        r.bottom = DEFAULT_VALUE;
        Paint p1 = new Paint();
        Paint p2 = new Paint();
        Canvas c = new Canvas();
        ColorMatrix cm = new ColorMatrix();
    }

    /**
     * Draws the fixed background drawable at its intrinsic size and centres drawId on it at 0.8 of
     * that size. Example: an intrinsic size of 128 by 128 gives an icon size of 102 and a half of
     * 51, so the bounds run from 13 to 115 on both axes.
     */
    public static Bitmap composeIcon(Context context, int drawId) {
        float iconDrawableScaleLevel = 1.0f;
        float squircleDrawableScaleLevel = 0.8f;
        Drawable mainDrawable = context.getResources().getDrawable(R.drawable.redball_06_128x128);
        Drawable linkDrawable = context.getResources().getDrawable(drawId);
        int width = (int) (mainDrawable.getIntrinsicWidth() * iconDrawableScaleLevel);
        int height = (int) (mainDrawable.getIntrinsicHeight() * iconDrawableScaleLevel);
        int widthIcon = (int) (mainDrawable.getIntrinsicWidth() * squircleDrawableScaleLevel);
        int heightIcon = (int) (mainDrawable.getIntrinsicHeight() * squircleDrawableScaleLevel);
        Bitmap bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        mainDrawable.setBounds(0, 0, width, height);
        mainDrawable.draw(canvas);
        int widthIconHalf = widthIcon / 2;
        int heightIconHalf = heightIcon / 2;
        linkDrawable.setBounds((width / 2) - widthIconHalf, (height / 2) - heightIconHalf, (width / 2) + widthIconHalf, (height / 2) + heightIconHalf);
        linkDrawable.draw(canvas);
        return bitmapResult;
    }
}
