/*
 * Applies a font_size value from accepted messages to one StyledTextView, keeping its fontSize
 * field and on-screen size in step.
 */
package ads;

import json.JsonStorage;

public final class FontSizeHandler implements EventListener {
    public final StyledTextView textView;

    @Override // ads.EventListener
    public final void onMessage(AdMessage msg) {
        if (this.textView.accepts(msg)) {
            StyledTextView view = this.textView;
            // The stored int widens to float for setTextSize.
            view.setTextSize(view.fontSize = JsonStorage.getInt(msg.data, "font_size"));
        }
    }

    public FontSizeHandler(StyledTextView textView) {
        this.textView = textView;
    }
}
