// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a banner with its container and the small indicator view placed in it.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class Banner {

    public final AdContainer container;
    public final float density;
    public View adView;

    public Banner(AdContainer container) {
        this.container = container;
        this.density = container.getResources().getDisplayMetrics().density;
    }

    public final class IndicatorView extends View {
        public IndicatorView(Context context) {
            super(context);
            setBackgroundColor(Color.GRAY);
        }
    }
}
