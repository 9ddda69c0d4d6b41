/*
 * Shows " : " between a row's label and value, and adds itself to the given frame on construction.
 */
package app.anim;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class SeparatorTextView extends AppCompatTextView {
    public SeparatorTextView(Context context, LinearLayout frame) {
        super(context, null);
        setText(" : ");
        // Weight 0 keeps it at its text width while weighted siblings share the rest of the row.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
        setGravity(Gravity.CENTER);
        frame.addView(this);
    }
}
