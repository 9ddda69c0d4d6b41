package app.anim;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Fills the rest of the row (match parent, weight 1) with left-aligned text and adds itself to
 * frame.
 */
public final class ValueTextView extends AppCompatTextView {
    public ValueTextView(Context context, String text, LinearLayout frame) {
        super(context, null);
        setText(text);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
        setGravity(3);
        frame.addView(this);
    }
}
