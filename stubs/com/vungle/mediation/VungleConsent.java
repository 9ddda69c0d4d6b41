// Stand-in for the Vungle adapter for Google Mobile Ads mediation (com.vungle.mediation.VungleConsent):
// keeps the consent and hands it to Vungle once Vungle is initialized.
package com.vungle.mediation;

import com.vungle.warren.Vungle;

public final class VungleConsent {

    private static Vungle.Consent currentVungleConsent;
    private static String currentVungleConsentMessageVersion = "";

    private VungleConsent() {
    }

    public static void updateConsentStatus(Vungle.Consent consentStatus, String consentMessageVersion) {
        currentVungleConsent = consentStatus;
        currentVungleConsentMessageVersion = consentMessageVersion;
        if (Vungle.isInitialized() && currentVungleConsent != null && currentVungleConsentMessageVersion != null) {
            Vungle.updateConsentStatus(currentVungleConsent, currentVungleConsentMessageVersion);
        }
    }
}
