package com.facebook.ads;

import android.content.Context;

import standin.Network;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): what a rewarded video and an interstitial share. A show of a loaded ad plays it to its
 * listener later.
 */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    LoadAdConfig<L> loadAdConfig = new LoadAdConfig<>();
    boolean loaded;

    FullScreenAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<L> buildLoadAdConfig() {
        return loadAdConfig;
    }

    public void loadAd(LoadAdConfig<L> config) {
        loadAdConfig = config;
        config.load(this, placementId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        L listener = loadAdConfig.listener;
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                play(listener);
            }
        });
        return true;
    }

    abstract void play(L listener);
}
