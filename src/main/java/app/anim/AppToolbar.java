/*
 * A J42Toolbar built from a context alone, with null attributes passed up. getMenu only adds a
 * non-null guarantee to the superclass result.
 */
package app.anim;

import android.content.Context;
import android.view.Menu;

import androidx.annotation.NonNull;

import com.symevex.android42.types.J42Toolbar;

public final class AppToolbar extends J42Toolbar {
    public AppToolbar(Context context) {
        super(context, null);
    }

    @NonNull
    @Override
    public final Menu getMenu() {
        return super.getMenu();
    }
}
