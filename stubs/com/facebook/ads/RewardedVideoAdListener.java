package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): hears a rewarded video's showing too.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
