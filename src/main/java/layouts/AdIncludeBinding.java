/*
 * Binds the included ad container. bind looks up the debug text and the insertion point among the
 * root's descendants, and it builds the binding only when both exist.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.j42randomrangegenerator.R;

import views.ViewFinder;

/**
 * View binding of the included ad container layout (j42_layout_ad_include, included as
 * appIncludeAdContainer320x50 and appIncludeAdContainer300x250): a debug text and the insertion
 * point the banner is added to.
 */
public final class AdIncludeBinding {

    public final LinearLayout root;

    public final TextView debugText;

    public final LinearLayout insertionPoint;

    public AdIncludeBinding(LinearLayout root, TextView debugText, LinearLayout insertionPoint) {
        this.root = root;
        this.debugText = debugText;
        this.insertionPoint = insertionPoint;
    }

    public static AdIncludeBinding bind(View rootView) {
        // id records which lookup is in progress, so the error below names the first view that was
        // missing: the debug text if it is absent, otherwise the insertion point.
        int id = R.id.appAdDebugTextView;
        TextView debugText = ViewFinder.findChildViewById(rootView, id);
        if (debugText != null) {
            id = R.id.appAdInsertionPoint;
            LinearLayout insertionPoint = ViewFinder.findChildViewById(rootView, id);
            if (insertionPoint != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new AdIncludeBinding((LinearLayout) rootView, debugText, insertionPoint);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
