package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): hears an interstitial's showing too.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
