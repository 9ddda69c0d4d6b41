package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewTreeUtils {
    public static interface ViewCallback<T> {
        /**
         * Event handler invoked when view is found.
         * @param view The view
         */
        void onView(T view);
    }

    /**
     * Execute the callback against all view that match the criteria given.
     * @param context The context
     * @param type The type of view to be matched
     * @param view The starting view
     * @param callback The callback to be executed
     */
    public static <T extends View> void forEachView(Context context, Class<T> type, View view, ViewCallback<T> callback) {
        // Children are visited whether or not their parent matches the type.
        if (view != null) {
            if (type.isAssignableFrom(view.getClass())) {
                ((ViewCallback<View>) callback).onView(view);
            }

            if (view instanceof ViewParent) {
                final ViewGroup vg = (ViewGroup)view;

                for (int n = 0; n != vg.getChildCount(); ++n) {
                    final View v = vg.getChildAt(n);
                    // Depth first, with the parent's callback running before its children's.
                    forEachView(context, type, v, callback);
                }
            }
        }
    }

    public static void removeAllChildViews(View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup)view;

            for (int n = 0; n != vg.getChildCount(); ++n) {
                final View v = vg.getChildAt(n);

                // Nested groups are emptied first, so every group in the subtree is left empty,
                // not just detached from its parent.
                if (v instanceof ViewGroup) {
                    ViewTreeUtils.removeAllChildViews(v);
                }
            }

            // Removes the direct children only after their subtrees have been cleared.
            vg.removeAllViews();
        }
    }
}
