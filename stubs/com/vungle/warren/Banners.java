// Stand-in for the Vungle SDK (com.vungle.warren.Banners): no network; a banner loads at once and
// renders as a plain placeholder view.
package com.vungle.warren;

public final class Banners {

    private Banners() {
    }

    /**
     * The markup and config are ignored, so a banner loads exactly as Vungle.load loads any
     * placement.
     */
    public static void loadBanner(String placementId, String markup, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.load(placementId, callback);
    }

    public static boolean canPlayAd(String placementId, String markup, AdConfig.AdSize size) {
        return Vungle.loaded.contains(placementId);
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig config, PlayAdCallback callback) {
        if (Vungle.appContext == null || !Vungle.loaded.remove(placementId)) {
            return null;
        }
        VungleBanner banner = new VungleBanner(Vungle.appContext, config.getAdSize());
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        return banner;
    }
}
