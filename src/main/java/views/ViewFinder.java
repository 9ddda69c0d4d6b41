/*
 * The generic lookup the binding classes use to find required views. Because the cast is
 * unchecked, a view of the wrong class throws ClassCastException where the caller assigns the
 * result.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up a view by id among the children of a bound layout root, the way generated view
 * bindings do.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns the first descendant of root with the given id (root itself is not matched), or
     * null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        // A view that is not a ViewGroup has no children, so the result is null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // findViewById checks each child and then its descendants, so children are searched in
            // order, each one depth-first, and the first match wins when ids repeat.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
