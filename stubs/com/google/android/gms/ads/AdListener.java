// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): as in the SDK, every
// callback defaults to doing nothing, so listeners override only what they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdFailedToLoad(LoadAdError error) { }
    public void onAdImpression() { }
    public void onAdLoaded() { }
    public void onAdOpened() { }
}
