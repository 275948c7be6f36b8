package com.facebook.ads;

import standin.Network;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): builds the load of the ad it belongs to; withAdListener gives that ad its listener. A load
 * with a placement id succeeds, one without fails.
 */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    /**
     * onLoaded, where given, runs before the listener hears of the load.
     */
    void load(Ad ad, String placementId, Runnable onLoaded) {
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (Network.serves(placementId)) {
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError(AdError.NO_PLACEMENT_ERROR_CODE, "no placement id"));
                }
            }
        });
    }
}
