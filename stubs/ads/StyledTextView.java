// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a text view of an ad, which accepts the messages addressed to its id.
package ads;

import android.content.Context;
import android.widget.TextView;

import json.JsonStorage;

public final class StyledTextView extends TextView {

    public final int viewId;
    public int fontSize;
    public int fontStyle;

    public StyledTextView(Context context, int viewId) {
        super(context);
        this.viewId = viewId;
    }

    public boolean accepts(AdMessage message) {
        return JsonStorage.getInt(message.data, "id") == viewId;
    }
}
