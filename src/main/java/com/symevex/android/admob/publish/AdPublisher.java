package com.symevex.android.admob.publish;

import com.google.android.gms.ads.AdSize;
import com.vungle.warren.AdConfig;

/**
 * Provides access to Advertisement
 */
public abstract class AdPublisher {

    public enum AdProvider {FAKE, HOUSE, GOOGLE, FACEBOOK, ADCOLONY, VUNGLE, UNITY};

    /**
     * Each size maps to matching AdMob, Facebook and Vungle sizes. A null argument keeps the field
     * default, so APP_OPEN_AD gets the 320x50 sizes for all three providers. INTERSTITIAL_AD gets
     * them for Facebook and Vungle.
     */
    public enum AdSizeType {
        BANNER_320_50(AdSize.BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50, AdConfig.AdSize.BANNER),
        BANNER_FULL_468_60(AdSize.FULL_BANNER, new com.facebook.ads.AdSize(468, 60), null),
        BANNER_LARGE_320_100(AdSize.LARGE_BANNER, new com.facebook.ads.AdSize(320, 100), null),
        BANNER_LEADERBOARD_728_90(AdSize.LEADERBOARD, new com.facebook.ads.AdSize(728, 90), AdConfig.AdSize.BANNER_LEADERBOARD),
        BANNER_MEDIUM_RECTANGLE_300_250(AdSize.MEDIUM_RECTANGLE, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250, AdConfig.AdSize.VUNGLE_MREC),
        BANNER_WIDE_SKYSCRAPER_160_600(AdSize.WIDE_SKYSCRAPER, new com.facebook.ads.AdSize(160, 600), null),
        APP_OPEN_AD(null, null, null),
        INTERSTITIAL_AD(AdSize.FLUID, null, null),
        ;
        /**
         * Field initializers run before the constructor body, so these defaults stay wherever the
         * constructor receives null.
         */
        public AdSize bannerSize = AdSize.BANNER;
        public com.facebook.ads.AdSize facebookSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        public AdConfig.AdSize vungleSize = AdConfig.AdSize.BANNER;

        AdSizeType(AdSize googleSize, com.facebook.ads.AdSize fb, AdConfig.AdSize vungle) {
            if (googleSize != null) {
                bannerSize = googleSize;
            }
            if (fb != null) {
                facebookSize = fb;
            }
            if (vungle != null) {
                vungleSize = vungle;
            }
        }
    }

    public J42Publisher_Helper helper;
    public PublishInfo info;

}
