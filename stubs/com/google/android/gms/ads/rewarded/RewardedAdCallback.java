package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (not served by any registry here): hears a rewarded ad's showing.
 */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
