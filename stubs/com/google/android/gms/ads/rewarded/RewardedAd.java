package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.Network;

/**
 * Stand-in for Google Mobile Ads (not served by any registry here): a rewarded ad. A load with an ad unit id succeeds, one without fails; a show of a loaded ad
 * opens it, earns the reward unless the user closes it first, and closes it.
 */
public class RewardedAd {
    public static final int ERROR_CODE_NOT_READY = 4;
    /**
     * Stands for the user: when true, every showing is closed before it earns its reward.
     */
    public static boolean userClosesEarly = false;

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                loaded = Network.serves(adUnitId);
                if (loaded) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "no ad unit id"));
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        boolean wasLoaded = loaded;
        loaded = false;
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                if (!wasLoaded) {
                    callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
                    return;
                }
                callback.onRewardedAdOpened();
                if (!userClosesEarly) {
                    callback.onUserEarnedReward(new RewardItem());
                }
                callback.onRewardedAdClosed();
            }
        });
    }
}
