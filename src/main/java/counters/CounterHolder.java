/*
 * Binds one favourite counter layout to its two views. bind checks that the count TextView exists
 * and casts the root, so a wrong layout fails at bind time instead of at a later use.
 */
package counters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.symevex.j42randomrangegenerator.R;

import views.ViewFinder;

/**
 * View binding of one favorite counter on the main screen: a FrameLayout
 * (appFavoriteCounter00..09) holding the count's TextView (appFavoriteTextView).
 */
public final class CounterHolder {

    public final FrameLayout root;

    public final TextView text;

    private CounterHolder(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * When appFavoriteTextView is missing, it throws NullPointerException naming that id; a root
     * that is not a FrameLayout throws ClassCastException.
     */
    public static CounterHolder bind(View rootView) {
        TextView text = ViewFinder.findChildViewById(rootView, R.id.appFavoriteTextView);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.appFavoriteTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CounterHolder((FrameLayout) rootView, text);
    }
}
