// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the view that holds a banner ad.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdContainer extends FrameLayout {

    public int height;

    public AdContainer(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
