/*
 * Adds bookkeeping around the inherited show and cancel, using one static list shared by the whole
 * process.
 */
package app.task;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Toast wrapper whose shown toasts are listed in activeTasks until they are cancelled.
 */
public final class CustomToastImpl extends CancellableTask {

    public static final ArrayList<CancellableTask> activeTasks = new ArrayList<>();

    public CustomToastImpl(Context context) {
        super(new Toast(context));
    }

    @Override
    public void show() {
        activeTasks.add(this);
        super.show();
    }

    @Override
    public void cancel() {
        // remove drops only one entry, so a toast shown twice is still listed after a single
        // cancel. A toast that disappears without cancel is never removed from the list.
        activeTasks.remove(this);
        super.cancel();
    }
}
