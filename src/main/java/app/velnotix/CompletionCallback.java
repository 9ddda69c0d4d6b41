/*
 * Adapts a Runnable to the Transformer interface. apply casts its argument to Boolean but does not
 * use the value, runs the callback when it is non-null, and returns null.
 */
package app.velnotix;

import androidx.annotation.Nullable;

import app.core.Transformer;

public final class CompletionCallback implements Transformer {
    @Nullable public final Runnable callback;

    public CompletionCallback(@Nullable Runnable callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object o1) {
        Boolean flag = (Boolean) o1;
        if ((callback!= null)) {
            callback.run();
        }
        return null;
    }
}
