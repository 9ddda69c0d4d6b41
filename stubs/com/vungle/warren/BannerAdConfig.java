// Stand-in for the Vungle SDK (com.vungle.warren.BannerAdConfig).
package com.vungle.warren;

public final class BannerAdConfig extends AdConfig {

    public BannerAdConfig(AdConfig.AdSize adSize) {
        setAdSize(adSize);
    }
}
