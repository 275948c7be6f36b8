/*
 * Runs IronSource rewarded video through the SDK's static API instead of a per-ad object.
 * initAdLoader initialises the SDK for the rewarded video unit and registers one listener. From
 * then on, readiness follows the SDK's availability reports, so this helper has no retry logic of
 * its own. The listener passes skipped and clears ready on open, passes complete on reward, and
 * sends getAdFinishStatus to the close listener on close. The reward and close callbacks both go
 * through ThreadUtils.runOnUiThread.
 */
package com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper;

import android.app.Activity;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceRewardADHelper extends BaseSubInterRewardHelper {

    private static String TAG = "IronSourceRewardADHelper";

    /**
     * Builds a new listener on each call. setRewardedVideoListener keeps only the latest one.
     */
    private RewardedVideoListener initAdRewardCallBack(Activity activity) {
        return new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                // Skipped is this show's starting status; onRewardedVideoAdRewarded passes
                // complete if the user earns the reward.
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, AdConstants.GLADFromIronSource);
                setReady(false);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assumes mAdCloseListener is set; the status is read when the posted task
                        // runs.
                        mAdCloseListener.rewardAdClosed(getAdFinishStatus());
                    }
                });
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Ready follows each report, so a video that expired or failed to load is not picked.
                setReady(available);
            }

            @Override
            public void onRewardedVideoAdStarted() {
            }

            @Override
            public void onRewardedVideoAdEnded() {
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adDidCloseWithFinishStatus(rewardADFinishStatusComplete, AdConstants.GLADFromIronSource);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // A failed show only reports the SDK's error message; ready is left to the
                // availability callback.
                adShowError(ironSourceError.getErrorMessage(), AdConstants.GLADFromIronSource);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }
        };
    }

    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    /**
     * Empty because loading state reaches this helper only through
     * onRewardedVideoAvailabilityChanged.
     */
    @Override
    public void reLoadAd(Activity activity) {

    }

    @Override
    public void initAdLoader(Activity activity, String placementID) {
        // A null activity skips both SDK initialisation and listener registration. placementID
        // goes into IronSource.init's app key argument.
        if (activity != null) {
            IronSource.init(activity,placementID, IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.setRewardedVideoListener(initAdRewardCallBack(activity));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Checks availability with the SDK directly rather than using this helper's ready flag.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }
}
