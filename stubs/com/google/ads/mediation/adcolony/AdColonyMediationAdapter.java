// Stand-in for the AdColony adapter for Google Mobile Ads mediation
// (com.google.ads.mediation.adcolony.AdColonyMediationAdapter): holds the app options it passes on.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public final class AdColonyMediationAdapter {

    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    private AdColonyMediationAdapter() {
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
