package app.lifecycle;

import app.core.Transformer;

/** Callback that ignores its result. */
public final class NoopCallback implements Transformer {
    /**
     * A non-Boolean input throws ClassCastException, and null passes. Always returns null.
     */
    @Override
    public final Object apply(Object x) {
        Boolean flag = (Boolean) x;
        return null;
    }
}
