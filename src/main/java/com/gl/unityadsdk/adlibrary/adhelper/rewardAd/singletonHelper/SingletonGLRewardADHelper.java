/*
 * Picks and shows one rewarded video from up to three ad networks, each handled by its own
 * sub-helper. loadRewardHelper starts loading on the helper that matches cpType, creating that
 * helper on first use. showRewardAd asks each existing helper whether it is ready, shows one of
 * the ready ones at random, and registers a close listener that turns the helper's finish status
 * into a "true" or "false" call on the finish listener. The helper fields are static, so every
 * instance of this class shares them until onDestroy clears some of them.
 */
package com.gl.unityadsdk.adlibrary.adhelper.rewardAd.singletonHelper;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper.AdmobRewardADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper.FacebookRewardADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper.IronSourceRewardADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

import java.util.ArrayList;
import java.util.Random;

public class SingletonGLRewardADHelper {
    String TAG = SingletonGLRewardADHelper.class.getSimpleName();

    /**
     * Gets "error" when nothing is ready and "true"/"false" when a shown ad closes; both paths
     * call it without a null check, so it must be set before showRewardAd.
     */
    private RewardAdCallBack rewardAdFinishListener;
    private RewardAdSkipListener rewardAdSkipListener;

    /**
     * Null until the matching getter first runs. showRewardAd checks these fields directly rather
     * than calling the getters, so a network that was never loaded is skipped and never created
     * just to be tested.
     */
    @Nullable
    private static FacebookRewardADHelper facebookHelper;
    @Nullable
    private static AdmobRewardADHelper adMobHelper;
    @Nullable
    private static IronSourceRewardADHelper ironSourceHelper;

    /**
     * Holds this class's own network codes (0, 1, 2) rather than cpType values. showRewardAd
     * clears and refills it on every call.
     */
    ArrayList<Integer> readyToShowRewardList = new ArrayList<>();

    /**
     * A cpType that matches none of the three constants falls through and nothing loads. A second
     * call for the same network reuses the existing helper.
     */
    public void loadRewardHelper(Activity activity, int cpType, String placementID) {
        // cpType: 0 = AdMob, 1 = Facebook, 6 = IronSource
        switch (cpType) {
            case AdConstants.GLADFromFaceBook:
                getFacebookRewardADHelper().initAdLoader(activity,placementID);
                break;
            case AdConstants.GLADFromAdMob:
                getAdmobRewardADHelper().initAdLoader(activity,placementID);
                break;
            case AdConstants.GLADFromIronSource:
                getIronSourceRewardADHelper().initAdLoader(activity, placementID);
                break;
        }
    }

    /**
     * Collects every helper that reports ready now, then shows one of them at random. With none ready,
     * the finish listener gets "error" and nothing is shown, so a listener must be set before this
     * runs.
     */
    public void showRewardAd(Activity activity) {
        // list indices: 0 = AdMob, 1 = Facebook, 2 = IronSource
        readyToShowRewardList.clear();
        if (facebookHelper != null && facebookHelper.getReady()) {
            readyToShowRewardList.add(1);
        }
        if (adMobHelper != null && adMobHelper.getReady()) {
            readyToShowRewardList.add(0);
        }
        if (ironSourceHelper != null && ironSourceHelper.getReady()) {
            readyToShowRewardList.add(2);
        }
        if (!readyToShowRewardList.isEmpty()) {
            Random random = new Random();
            // Example: with Facebook and IronSource ready, the list is [1, 2], and nextInt(2)
            // returns 0 or 1, so each network has an equal chance of being chosen.
            int index = random.nextInt(readyToShowRewardList.size());
            showRewardWithIndex(readyToShowRewardList.get(index),activity);
            readyToShowRewardList.remove(index);
        } else {
            rewardAdFinishListener.rewardAdShowError("error");
        }
    }

    /**
     * Maps a list code back to its helper through the getters, which create the helper if it is
     * missing. A code outside 0 to 2 leaves the helper null, so nothing is shown and no listener
     * is set.
     */
    private void showRewardWithIndex(int index, Activity activity) {
        BaseSubInterRewardHelper baseSubADHelper = null;
        switch (index) {
            case 1:
                baseSubADHelper = getFacebookRewardADHelper();
                break;
            case 0:
                baseSubADHelper = getAdmobRewardADHelper();
                break;
            case 2:
                baseSubADHelper = getIronSourceRewardADHelper();
                break;
        }
        if (baseSubADHelper != null) {
            baseSubADHelper.showAd(activity);
            // The listener replaces any earlier one on that helper, so only the most recent show
            // reports to the finish listener.
            baseSubADHelper.setAdCloseListener(new BaseSubADHelper.AdCloseListener() {
                @Override
                public void rewardAdClosed(Integer resultCode) {
                    // Only complete and skipped reach the finish listener, as "true" and "false"; any
                    // other code is dropped.
                    switch (resultCode) {
                        case BaseSubADHelper.rewardADFinishStatusComplete:
                            rewardAdFinishListener.rewardAdShowComplete("true");
                            break;
                        case BaseSubADHelper.rewardADFinishStatusSkiped:
                            rewardAdFinishListener.rewardAdShowComplete("false");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Creates the helper on first request and returns the same static instance after that.
     */
    private FacebookRewardADHelper getFacebookRewardADHelper() {
        if (facebookHelper == null) {
            facebookHelper = new FacebookRewardADHelper();
        }
        return facebookHelper;
    }

    private AdmobRewardADHelper getAdmobRewardADHelper() {
        if (adMobHelper == null) {
            adMobHelper = new AdmobRewardADHelper();
        }
        return adMobHelper;
    }

    private IronSourceRewardADHelper getIronSourceRewardADHelper() {
        if (ironSourceHelper == null) {
            ironSourceHelper = new IronSourceRewardADHelper();
        }
        return ironSourceHelper;
    }

    /**
     * Both lifecycle calls forward to IronSource only, and they create the IronSource helper if
     * none exists yet.
     */
    public void onResume(Activity activity) {
        getIronSourceRewardADHelper().onResume(activity);
    }

    public void onPause(Activity activity) {
        getIronSourceRewardADHelper().onPause(activity);
    }

    /**
     * Drops the AdMob and IronSource references, so the next load or show for those networks
     * builds a new helper through the getters.
     */
    public void onDestroy() {
        adMobHelper = null;
        ironSourceHelper = null;
    }

    public void setRewardAdFinishListener(RewardAdCallBack rewardAdFinishListener) {
        this.rewardAdFinishListener = rewardAdFinishListener;
    }

    public void setRewardAdSkipListener(RewardAdSkipListener rewardAdSkipListener) {
        this.rewardAdSkipListener = rewardAdSkipListener;
    }

    /**
     * Package-private callback with one method. setRewardAdSkipListener stores an instance in
     * rewardAdSkipListener.
     */
    interface RewardAdSkipListener {
        void skip();
    }
}
