/*
 * Wraps the given view as the Button it must be; the constructor is private, so bind is the only
 * way to create one.
 */
package bindings;

import android.view.View;
import android.widget.Button;

/**
 * Binding of the choice dialog's cancel button (j42ButtonCancel), which is its own root.
 */
public final class CancelButtonBinding {

    public final Button button;

    private CancelButtonBinding(Button button) {
        this.button = button;
    }

    public static CancelButtonBinding bind(View view) {
        // A view that is not a Button throws ClassCastException here.
        return new CancelButtonBinding((Button) view);
    }
}
