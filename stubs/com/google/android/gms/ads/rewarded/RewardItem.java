package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (not served by any registry here): the reward that a watched ad
 * earns.
 */
public class RewardItem {
}
