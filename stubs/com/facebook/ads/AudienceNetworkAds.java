// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds): no network; the SDK
// initialises at once and successfully. testLoadsFail is a switch only tests set: while it is true
// every ad load fails with NO_FILL.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static boolean testLoadsFail = false;
    private static boolean initialized = false;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * Unlike the SDK's InitResult, this one has no getMessage, so the stored message cannot be
     * read.
     */
    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult(true, "Initialized."));
            }
        }
    }
}
