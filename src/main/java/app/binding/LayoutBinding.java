/*
 * Inflates the progress overlay layout without a parent, looks up its message, indefinite
 * indicator and progress bar by id through ViewFinder, and keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symevex.android42.types.J42ProgressView;
import com.symevex.j42randomrangegenerator.R;

import views.ViewFinder;

/**
 * View binding of the progress overlay layout: a message with a progress bar or an indefinite
 * indicator. root and container are the same view.
 */
public final class LayoutBinding {

    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView messageText;
    public final ProgressBar indefiniteIndicator;
    public final J42ProgressView progressBar;

    private LayoutBinding(LinearLayout root, TextView messageText, ProgressBar indefiniteIndicator, J42ProgressView progressBar) {
        this.root = root;
        this.container = root;
        this.messageText = messageText;
        this.indefiniteIndicator = indefiniteIndicator;
        this.progressBar = progressBar;
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root gets no parent layout params and
        // must be added to a parent by the caller.
        View root = inflater.inflate(R.layout.j42_layout_progress_overlay, null, false);
        // The casts assume the layout root is a LinearLayout and that each id names a view of the
        // cast type; otherwise a ClassCastException is thrown.
        return new LayoutBinding((LinearLayout) root,
                (TextView) ViewFinder.findChildViewById(root, R.id.j42ProgressMessage),
                (ProgressBar) ViewFinder.findChildViewById(root, R.id.j42ProgressIndefinite),
                (J42ProgressView) ViewFinder.findChildViewById(root, R.id.j42ProgressBar));
    }
}
