// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no network; the SDK
// initialises at once with one ready adapter. testLoadsFail is a switch only tests set: while it is
// true every ad load fails with "no fill", so the house-ad fallback can be exercised.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public final class MobileAds {

    public static boolean testLoadsFail = false;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = new HashMap<>();
        adapters.put("com.google.android.gms.ads.MobileAds", new AdapterStatus(AdapterStatus.State.READY));
        listener.onInitializationComplete(new InitializationStatus(adapters));
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
    }
}
