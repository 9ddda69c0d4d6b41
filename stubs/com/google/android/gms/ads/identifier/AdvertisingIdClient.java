// Stand-in for Google Mobile Ads' advertising-id client
// (com.google.android.gms.ads.identifier.AdvertisingIdClient): no Play services; the id is derived
// from the device's ANDROID_ID, so it is stable for one device.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId == null ? context.getPackageName() : androidId;
        // limitAdTrackingEnabled is always false here, and the call never blocks or throws, unlike
        // the real client, which must run off the main thread.
        return new Info(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString(), false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }
    }
}
