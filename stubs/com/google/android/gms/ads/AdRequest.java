// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): holds the extras bundles.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {

    private final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** The stand-in only runs on emulators and test hosts, which the SDK always treats as test devices. */
    public boolean isTestDevice(Context context) {
        // Any non-null context counts, where the SDK matches the device against its test device
        // list.
        return context != null;
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}
