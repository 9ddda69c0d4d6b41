package ads;

import json.JsonStorage;

public final class FontStyleHandler implements EventListener {
    public final StyledTextView textView;

    @Override // ads.EventListener
    public final void onMessage(AdMessage msg) {
        if (this.textView.accepts(msg)) {
            StyledTextView view = this.textView;
            int style = JsonStorage.getInt(msg.data, "font_style");
            // fontStyle is recorded even for unknown codes, which leave the typeface unchanged.
            view.fontStyle = style;
            int typefaceStyle;
            // Codes 0 to 3 pass through unchanged as Typeface NORMAL, BOLD, ITALIC and
            // BOLD_ITALIC, and the current typeface family is kept.
            switch (style) {
                case 0:
                    typefaceStyle = 0;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                case 1:
                    typefaceStyle = 1;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                case 2:
                    typefaceStyle = 2;
                    view.setTypeface(view.getTypeface(), typefaceStyle);
                    return;
                case 3:
                    typefaceStyle = 3;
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
