/*
 * Shows a label or value in a row and adds itself to the frame, left aligned, taking a weighted
 * share of the row's width.
 */
package app.anim;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ValueTextView extends AppCompatTextView {
    public ValueTextView(Context context, String text, LinearLayout frame) {
        super(context, null);
        setText(text);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        setGravity(Gravity.LEFT);
        frame.addView(this);
    }
}
