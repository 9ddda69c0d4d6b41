// Stand-in for the Vungle SDK (com.vungle.warren.VungleBanner): a plain grey placeholder of the
// banner size.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

public final class VungleBanner extends RelativeLayout {

    public VungleBanner(Context context, AdConfig.AdSize size) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.LTGRAY);
        setMinimumWidth((int) (Math.max(size.getWidth(), 0) * density));
        setMinimumHeight((int) (Math.max(size.getHeight(), 0) * density));
    }
}
