/*
 * bind only casts the given view to Button, with no id lookup, so any other view type throws
 * ClassCastException.
 */
package widgets;

import android.view.View;
import android.widget.Button;

/**
 * Binding of the choice dialog's okay button (j42ButtonOkay), which is its own root.
 */
public final class OkayButtonBinding {

    public final Button button;

    private OkayButtonBinding(Button button) {
        this.button = button;
    }

    public static OkayButtonBinding bind(View view) {
        return new OkayButtonBinding((Button) view);
    }
}
