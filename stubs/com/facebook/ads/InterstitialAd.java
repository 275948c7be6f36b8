package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): a full-screen ad. A show displays it, logs its impression and dismisses it.
 */
public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void play(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }

    /**
     * A destroyed ad can't be shown and tells its listener nothing more.
     */
    public void destroy() {
        loaded = false;
        loadAdConfig.listener = null;
    }
}
