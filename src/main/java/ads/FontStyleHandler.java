/*
 * Turns a font_style number from accepted messages into a Typeface style on one StyledTextView,
 * reapplied to the view's current typeface so its family stays unchanged.
 */
package ads;

import android.graphics.Typeface;

import json.JsonStorage;

public final class FontStyleHandler implements EventListener {
    public final StyledTextView textView;

    @Override // ads.EventListener
    public final void onMessage(AdMessage msg) {
        if (this.textView.accepts(msg)) {
            StyledTextView view = this.textView;
            int style = JsonStorage.getInt(msg.data, "font_style");
            // Stored before the range check, so a value outside 0 to 3 updates fontStyle yet
            // leaves the drawn typeface as it was.
            view.fontStyle = style;
            int typefaceStyle;
            // Codes map in order: 0 normal, 1 bold, 2 italic, 3 bold italic; for example 3 gives
            // Typeface.BOLD_ITALIC.
            switch (style) {
                case 0:
                    typefaceStyle = Typeface.NORMAL;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                case 1:
                    typefaceStyle = Typeface.BOLD;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                case 2:
                    typefaceStyle = Typeface.ITALIC;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                case 3:
                    typefaceStyle = Typeface.BOLD_ITALIC;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                default:
                    return;
            }
        }
    }

    public FontStyleHandler(StyledTextView textView) {
        this.textView = textView;
    }
}
