/*
 * A Toolbar subclass that only passes the context to the Toolbar constructor.
 */
package app.anim;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

@SuppressLint("ViewConstructor")
public final class ToolbarView extends Toolbar {
    public ToolbarView(Context context) {
        super(context);
    }
}
