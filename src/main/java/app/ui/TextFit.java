/*
 * Picks a text size for a typeface so that a string's measured width fits within a given width.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.symevex.android42.types.J42Dimension;

import java.util.HashMap;
import java.util.Stack;

public final class TextFit {
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    public static int counter = 0;

    static {
        new HashMap<>();
        new Stack<>();
    }

    // Shrinks the text size in steps of 10 until the text fits the width; falls back to 10
    public static int fitTextSize(J42Dimension size, Typeface typeface, String toneText) {
        int defaultSize = (int) size.width;
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // Starts at the width itself and drops by 10 per try: for width 95 the tries are 95, 85
        // and so on down to 5 before the fallback.
        do {
            paint.setTextSize(defaultSize);
            if (!(paint.measureText(toneText, 0, toneText.length()) > size.width)) {
                return defaultSize;
            }
            defaultSize -= 10;
        } while (defaultSize > 1);
        defaultSize = 10;
        return defaultSize;
    }
}
