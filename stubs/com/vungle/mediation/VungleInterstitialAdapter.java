// Stand-in for the Vungle adapter for Google Mobile Ads mediation
// (com.vungle.mediation.VungleInterstitialAdapter): named only as the key of network extras.
package com.vungle.mediation;

/**
 * Empty here, unlike the mediation adapter it names.
 */
public final class VungleInterstitialAdapter {

    private VungleInterstitialAdapter() {
    }
}
