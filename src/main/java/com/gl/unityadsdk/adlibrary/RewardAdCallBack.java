package com.gl.unityadsdk.adlibrary;

/**
 * Implemented by the Unity game, which hands it to MainActivity.startRewardAd. Gets "true" when the
 * reward ad was watched to the end, "false" when it was skipped, and an error when none was ready.
 */
public interface RewardAdCallBack {
    void rewardAdShowComplete(String result);

    void rewardAdShowError(String error);
}
