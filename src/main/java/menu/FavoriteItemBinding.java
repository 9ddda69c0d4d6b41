/*
 * Binds one favourite number layout. ModeRefreshRunnable parses the number text and dims the root,
 * so both views must be present.
 */
package menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.symevex.j42randomrangegenerator.R;

import views.ViewFinder;

/**
 * View binding of one favorite number on the main screen: a FrameLayout (appFavorite00..09)
 * holding the number's TextView (appFavoriteTextView).
 */
public final class FavoriteItemBinding {

    public final FrameLayout root;

    public final TextView number;

    private FavoriteItemBinding(FrameLayout root, TextView number) {
        this.root = root;
        this.number = number;
    }

    /**
     * When appFavoriteTextView is missing, it throws NullPointerException naming that id; a root
     * that is not a FrameLayout throws ClassCastException.
     */
    public static FavoriteItemBinding bind(View rootView) {
        TextView number = ViewFinder.findChildViewById(rootView, R.id.appFavoriteTextView);
        if (number == null) {
            String missingId = rootView.getResources().getResourceName(R.id.appFavoriteTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FavoriteItemBinding((FrameLayout) rootView, number);
    }
}
