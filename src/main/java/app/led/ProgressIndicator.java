/*
 * Keeps the LED and progress-bar values that a host view paints, and asks that view to redraw when
 * they change. The constructor ties manager, painter and host together. Each setter writes into
 * the shared ProgressIndicatorState and then calls refresh, which posts an invalidate so that the
 * host's onDraw calls state.draw. draw paints the bar when progress is not negative and the LED
 * when it is active or previewed, reading Style, Settings and Options through the manager. While
 * blinking, drawLed schedules its own next redraw, so the blink keeps running without further
 * calls.
 */
package app.led;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drives the LED and progress painting of a host view. The host owns a ProgressIndicatorState
 * (its painter) and calls painter.draw(canvas) from onDraw; this manager changes the painter's
 * values and asks the host to redraw.
 */
public class ProgressIndicator {

    /**
     * Namespace of the platform's own XML attributes, used by loadAttributes.
     */
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** The painter of the host view. */
    public final ProgressIndicatorState state;
    public final Style style = new Style();
    public final LedState ledState = new LedState();
    public final Settings settings = new Settings();
    public final Options options = new Options();

    /**
     * The painter and ledState get the same host: refresh redraws through ledState.view, while
     * draw paints only while state.view is set.
     */
    public ProgressIndicator(View host, ProgressIndicatorState state) {
        this.state = state;
        state.manager = this;
        state.view = host;
        ledState.view = host;
    }

    /** Reads the android:indeterminate and android:progress attributes of the host's XML. */
    public void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        state.indeterminate = attrs.getAttributeBooleanValue(ANDROID_NS, "indeterminate", state.indeterminate);
        // -1 marks a missing attribute, which leaves the current progress as it is; the value is
        // read as a percentage, so 40 gives 0.4.
        int progress = attrs.getAttributeIntValue(ANDROID_NS, "progress", -1);
        if (progress >= 0) {
            state.progress = progress / 100f;
        }
    }

    /** Shows a progress bar of the given fraction (0..1). */
    public void setProgress(float progress) {
        // Clamped to 0..1, so 1.3 shows a full bar and -0.2 an empty one; this method never hides
        // the bar.
        state.progress = Math.max(0f, Math.min(1f, progress));
        refresh(false);
    }

    /** A blinking LED counts as on (LedMenuItemController.setActive turns an item on as blinking). */
    public boolean isOn() {
        return state.on || state.blinking;
    }

    public void setOn(boolean on) {
        state.on = on;
        refresh(false);
    }

    public void setActive(boolean active) {
        state.active = active;
        refresh(false);
    }

    public void setBlinking(boolean blinking) {
        state.blinking = blinking;
        // Restarting the cycle starts a newly set blink at phase 0, which falls in its lit half.
        refresh(true);
    }

    public void setHighlighted(boolean highlighted) {
        state.highlighted = highlighted;
        refresh(false);
    }

    public void setReversed(boolean reversed) {
        state.reversed = reversed;
        refresh(false);
    }

    /** Sets the lit and unlit colors and whether the LED is lit. */
    public void setColors(int colorOn, int colorOff, boolean on) {
        state.colorOn = colorOn;
        state.colorOff = colorOff;
        // setOn stores on and redraws, so one redraw covers all three values.
        setOn(on);
    }

    /** Sets the lit color from hue, saturation and value, each a fraction 0..1. */
    public void setTint(float hue, float saturation, float value) {
        // HSVToColor takes hue in degrees, so a hue fraction of 0.5 becomes 180.
        state.colorOn = Color.HSVToColor(new float[]{hue * 360f, saturation, value});
        refresh(false);
    }

    /** Appearance of the lit LED: alpha, radius (fraction of half the view) and glow (fraction of the radius). */
    public void setOnAppearance(float alpha, float radius, float glow) {
        state.onAppearance[0] = alpha;
        state.onAppearance[1] = radius;
        state.onAppearance[2] = glow;
        refresh(false);
    }

    /** Appearance of the unlit LED, as setOnAppearance. */
    public void setOffAppearance(float alpha, float radius, float glow) {
        state.offAppearance[0] = alpha;
        state.offAppearance[1] = radius;
        state.offAppearance[2] = glow;
        refresh(false);
    }

    public void setScale(float scale) {
        setScale(scale, state.centerX, state.centerY);
    }

    /** Size factor of the LED and its center as fractions of the view's width and height. */
    public void setScale(float scale, float centerX, float centerY) {
        state.scale = scale;
        state.centerX = centerX;
        state.centerY = centerY;
        refresh(false);
    }

    /** Redraws the host; restartBlink starts the blink cycle anew. */
    public void refresh(boolean restartBlink) {
        if (restartBlink) {
            // drawLed measures the blink phase from this time.
            state.blinkStart = SystemClock.uptimeMillis();
        }
        View view = ledState.view;
        if (view != null) {
            // postInvalidate can be called from any thread; the redraw itself runs later on the UI
            // thread.
            view.postInvalidate();
        }
    }

    public static final class Style {
        /** Paints a glow of shadowColor around the LED. */
        public boolean shadow;
        public int shadowColor = 0x80000000;
    }

    public static final class LedState {
        /** Layout-editor preview: the LED is drawn even when not active. */
        public boolean preview;
        public View view;
    }

    public static final class Settings {
        /** When set, the LED is dimmed while its host view is disabled. */
        public boolean enabled = true;
        /** Color of a disc drawn behind the LED; 0 draws none. */
        public int color;
    }

    public static final class Options {
        /** Blinking pulses smoothly instead of switching. */
        public boolean animated;
    }

    /**
     * The values a host view paints in onDraw: a progress bar inside the rectangle x1,y1 (origin)
     * and x2,y2 (size), as fractions of the view, and an LED.
     */
    public static class ProgressIndicatorState {
        /**
         * Set by ProgressIndicator's constructor; draw checks it at each use, and a null manager
         * means no preview, no animated blink, no dimming, no backing disc and no style shadow.
         */
        public ProgressIndicator manager;
        public View view;
        public boolean indeterminate;
        /** Fraction shown by the progress bar; below 0 no bar is drawn. */
        public float progress = -1f;
        public int primaryColor = 0xFF4CAF50;
        public int secondaryColor = 0x40FFFFFF;
        public int tertiaryColor = 0xFF000000;
        /**
         * The defaults give a full-width bar covering 40% to 60% of the view's height.
         */
        public float x1 = 0f;
        public float y1 = 0.4f;
        public float x2 = 1f;
        public float y2 = 0.2f;
        public boolean reversed;

        public boolean active;
        public boolean on;
        public boolean blinking;
        public boolean highlighted;
        /** Blink period in ms; 0 or less means 1000. */
        public int period;
        public long blinkStart = SystemClock.uptimeMillis();
        public int colorOn = Color.GREEN;
        public int colorOff = Color.DKGRAY;
        /**
         * Indexed as alpha, radius, glow, in the order the setters write them.
         */
        public final float[] onAppearance = {1f, 0.25f, 0.5f};
        public final float[] offAppearance = {0.5f, 0.25f, 0f};
        public float scale = 1f;
        public float centerX = 0.85f;
        public float centerY = 0.2f;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        public void draw(Canvas canvas) {
            View host = view;
            // Nothing is drawn before a host is attached or before layout gives the view a size.
            if (host == null) {
                return;
            }
            int w = host.getWidth();
            int h = host.getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            if (progress >= 0f) {
                drawBar(canvas, w, h);
            }
            // The bar is drawn first, so the LED paints over it.
            if (active || (manager != null && manager.ledState.preview)) {
                drawLed(canvas, host, w, h);
            }
        }

        private void drawBar(Canvas canvas, int w, int h) {
            // Fractions become pixels; for a 200 by 100 view the defaults give left 0, top 40,
            // width 200 and height 20.
            float left = x1 * w;
            float top = y1 * h;
            float width = x2 * w;
            float height = y2 * h;
            // The paint is shared with drawLed, so a leftover LED shadow is cleared first.
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(secondaryColor);
            rect.set(left, top, left + width, top + height);
            canvas.drawRect(rect, paint);
            if (!indeterminate) {
                paint.setColor(primaryColor);
                // For width 200 and progress 0.25 the fill is 50 px: 0..50, or 150..200 when
                // reversed.
                float filled = width * progress;
                if (reversed) {
                    rect.set(left + width - filled, top, left + width, top + height);
                } else {
                    rect.set(left, top, left + filled, top + height);
                }
                canvas.drawRect(rect, paint);
            }
            // The border is drawn last, over the fill, as a 1 px outline of the whole bar.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(tertiaryColor);
            rect.set(left, top, left + width, top + height);
            canvas.drawRect(rect, paint);
        }

        private void drawLed(Canvas canvas, View host, int w, int h) {
            // lit runs from 0 (off colors) to 1 (on colors); without blinking it simply follows
            // on.
            float lit = on ? 1f : 0f;
            long cycle = period > 0 ? period : 1000;
            if (blinking) {
                // Phase within the current cycle; with the default 1000 ms, 1300 ms after
                // blinkStart gives 300.
                long phase = (SystemClock.uptimeMillis() - blinkStart) % cycle;
                if (manager != null && manager.options.animated) {
                    // Smooth pulse: 1 at phase 0, 0 at half a cycle, and back to 1 at its end.
                    lit = (float) (0.5 + 0.5 * Math.cos(2 * Math.PI * phase / cycle));
                } else {
                    lit = phase < cycle / 2 ? 1f : 0f;
                }
                // Schedules the next frame: every 40 ms while animated, otherwise at the next
                // switch. With a 1000 ms cycle, phase 300 waits 200 and phase 700 waits 300.
                host.postInvalidateDelayed(manager != null && manager.options.animated ? 40 : cycle / 2 - phase % (cycle / 2));
            }
            // Radius and glow switch at the halfway point, while color and alpha below blend
            // smoothly.
            float[] look = lit >= 0.5f ? onAppearance : offAppearance;
            int color = blend(colorOff, colorOn, lit);
            // With the default alphas, 0.5 off and 1 on, lit 0.5 gives 0.75.
            float alpha = offAppearance[0] + (onAppearance[0] - offAppearance[0]) * lit;
            if (manager != null && manager.settings.enabled && !host.isEnabled()) {
                alpha *= 0.4f;
            }
            // The radius is a fraction of half the shorter side: for a 200 by 100 view, radius
            // 0.25 and scale 1 give 12.5 px, centered at 170, 20 with the default center.
            float radius = look[1] * scale * Math.min(w, h) / 2f;
            float cx = centerX * w;
            float cy = centerY * h;
            paint.setStyle(Paint.Style.FILL);
            if (manager != null && manager.settings.color != 0) {
                paint.clearShadowLayer();
                paint.setColor(manager.settings.color);
                // The backing disc is half again as wide as the LED and is drawn before it,
                // without a shadow.
                canvas.drawCircle(cx, cy, radius * 1.5f, paint);
            }
            boolean glow = highlighted || (manager != null && manager.style.shadow);
            if (glow && radius > 0f) {
                int shadowColor = manager != null ? manager.style.shadowColor : color;
                // Blur is at least 1 px, and highlighting raises the glow fraction to at least
                // 0.75, so radius 12.5 with glow 0.5 blurs 6.25 px, or 9.375 when highlighted;
                // without a manager the glow takes the LED's own color.
                paint.setShadowLayer(Math.max(1f, radius * Math.max(look[2], highlighted ? 0.75f : 0f)), 0f, 0f, shadowColor);
            } else {
                paint.clearShadowLayer();
            }
            paint.setColor(color);
            // setAlpha replaces the alpha that setColor set, so the color's own alpha is
            // multiplied back in; alpha 0.5 on an opaque color gives 128.
            paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha)) * Color.alpha(color) / 255f));
            canvas.drawCircle(cx, cy, radius, paint);
            // Cleared so that the next draw starts without a shadow.
            paint.clearShadowLayer();
        }

        /**
         * Blends each ARGB channel linearly: f 0 gives from, 1 gives to, and 0.5 between channel
         * values 0 and 255 gives 128.
         */
        private static int blend(int from, int to, float f) {
            return Color.argb(
                    Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                    Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                    Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                    Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
        }
    }
}
