package app.anim;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Adds itself to the given frame when constructed, wrapping its content with zero weight and
 * centred text.
 */
public final class SeparatorTextView extends AppCompatTextView {
    public SeparatorTextView(Context context, LinearLayout frame) {
        super(context, null);
        setText(" : ");
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 0.0f));
        setGravity(17);
        frame.addView(this);
    }
}
