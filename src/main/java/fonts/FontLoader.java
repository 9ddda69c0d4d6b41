/*
 * A thin wrapper over ResourcesCompat.getFont, which loads the font on the calling thread.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource as a Typeface.
 */
public final class FontLoader {

    private FontLoader() {
    }

    public static Typeface load(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
