// Stand-in for the Vungle SDK (com.vungle.warren.VungleNativeAd).
package com.vungle.warren;

import android.view.View;

public interface VungleNativeAd {
    View renderNativeView();
}
