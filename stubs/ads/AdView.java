// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: an ad view of one session, with its click-through URL.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public String clickUrl;
    private final String adSessionId;

    public AdView(Context context, String adSessionId) {
        super(context);
        this.adSessionId = adSessionId;
    }

    public String getAdSessionId() {
        return adSessionId;
    }
}
