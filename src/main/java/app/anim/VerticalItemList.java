/*
 * A vertical LinearLayout that fills its parent and adds the given views as children in list
 * order. The list itself is kept as items.
 */
package app.anim;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public final class VerticalItemList extends LinearLayout {
    public final List<View> items;

    public VerticalItemList(Context context, List<View> items) {
        super(context);
        this.items = items;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        // Each view must not have a parent yet, since addView throws otherwise.
        for (View child : items) {
            addView(child);
        }
    }
}
