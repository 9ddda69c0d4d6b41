// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a view shown inside an ad container.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class ContentView extends FrameLayout {

    public ContentView(Context context) {
        super(context);
    }
}
