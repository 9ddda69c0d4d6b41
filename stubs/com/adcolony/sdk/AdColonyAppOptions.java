// Stand-in for the AdColony SDK's app options (com.adcolony.sdk.AdColonyAppOptions): keeps the
// privacy settings as the SDK does, under "<framework>_required" and "<framework>_consent_string".
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AdColonyAppOptions {

    public static final String GDPR = "GDPR";

    private final Map<String, Object> data = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        data.put(framework.toLowerCase(Locale.ENGLISH) + "_required", required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consentString) {
        data.put(framework.toLowerCase(Locale.ENGLISH) + "_consent_string", consentString);
        return this;
    }
}
