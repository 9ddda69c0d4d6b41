/*
 * A LinearLayout that centres its children and, with clipping turned off for both bounds and
 * padding, lets them draw outside it.
 */
package app.velnotix;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class CenteredLinearLayout extends LinearLayout {
    public CenteredLinearLayout(@NonNull Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
        setGravity(Gravity.CENTER);
    }
}
