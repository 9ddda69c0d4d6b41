package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.core.Transformer;

public final class ClipboardCopyBinder {
    /**
     * Bind click listener to view that copies text to clipboard.
     * @param activity The activity
     * @param label Label associated to copied data (may be <code>null</code>)
     * @param v The view
     * @param callback Callback to receive text that was copied
     */
    public static void bindCopyOnClick(final Activity activity,
                                       final String label, final View v, final Transformer<Void, String> callback) {

        // The listener casts the clicked view to TextView, so binding it to any other kind of view
        // throws ClassCastException on the first click.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final TextView tv = (TextView) arg0;
                final String text = tv.getText().toString();

                if (text != null) {
                    final String labelOrText;

                    // Without a label, the copied text itself becomes the clip label.
                    if (label == null) {
                        labelOrText = text;
                    } else {
                        labelOrText = label;
                    }

                    // The copy is deferred through UiThreads.runWithViewsHidden instead of running
                    // inside the click handler.
                    UiThreads.runWithViewsHidden(
                            activity,
                            "J42CB0050D", 10,
                            new ClipboardCopyTask(activity, labelOrText, text, callback));
                }
            }
        });

    }
}
