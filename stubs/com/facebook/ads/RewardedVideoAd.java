package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): a rewarded video. A show logs its impression, completes and closes.
 */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void play(RewardedVideoAdListener listener) {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
