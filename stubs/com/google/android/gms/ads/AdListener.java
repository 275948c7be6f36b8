package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (not served by any registry here): hears a banner's or an interstitial's events. A failure with a LoadAdError is passed on as
 * its code unless that method is overridden.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
