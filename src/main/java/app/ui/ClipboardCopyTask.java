/*
 * Copies `text` to the system clipboard as a plain-text clip, with `labelOrText` as its label,
 * then hands the copied text to the callback.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.core.Transformer;

public final class ClipboardCopyTask implements Runnable {
    public final Activity activity;

    public final String labelOrText;
    public final String text;

    public final Transformer callback;

    public ClipboardCopyTask(Activity activity, String labelOrText, String text, Transformer callback) {
        this.activity = activity;
        this.labelOrText = labelOrText;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText(labelOrText, text));

        // A null callback means copy only. Otherwise the callback receives exactly the string
        // placed on the clipboard.
        if (callback != null) {
            callback.apply(text);
        }
    }
}
