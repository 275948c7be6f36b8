package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): hears an ad's load and impression.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
