// Stand-in for the Vungle SDK (com.vungle.warren.Vungle): no network. init succeeds at once; ads
// load at once, or fail with NO_SERVE while testLoadsFail is set (a switch only tests set).
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {

    public enum Consent { OPTED_IN, OPTED_OUT }

    public static boolean testLoadsFail = false;

    static Context appContext;
    static final Set<String> loaded = new HashSet<>();
    private static Consent consent;
    private static String consentMessageVersion;

    private Vungle() {
    }

    /**
     * The settings are ignored, and onSuccess runs before init returns; onAutoCacheAdAvailable is
     * never called, unlike the SDK, which initializes in the background.
     */
    public static void init(String appId, Context context, InitCallback callback, VungleSettings settings) {
        if (appId == null || appId.isEmpty()) {
            callback.onError(new VungleException(VungleException.INCORRECT_ARGUMENTS));
            return;
        }
        appContext = context.getApplicationContext();
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        load(placementId, callback);
    }

    static void load(String placementId, LoadAdCallback callback) {
        // Before init, a load fails with NO_SERVE rather than the SDK's not-initialized error.
        if (testLoadsFail || appContext == null) {
            callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            return;
        }
        loaded.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (appContext == null || !loaded.remove(placementId)) {
            return null;
        }
        final VungleBanner view = new VungleBanner(appContext, config.getAdSize());
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        return new VungleNativeAd() {
            @Override
            public android.view.View renderNativeView() {
                return view;
            }
        };
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Vungle.consent = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }

    public static Consent getConsentStatus() {
        return consent;
    }
}
