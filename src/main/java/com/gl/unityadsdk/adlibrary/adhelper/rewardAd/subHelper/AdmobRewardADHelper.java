/*
 * Loads and shows AdMob rewarded ads through the RewardedAd and RewardedAdCallback API, and keeps
 * retrying loads after failures. initAdLoader builds the ad object and load callback once, applies
 * a test-device request configuration and starts the load through ThreadUtils.runOnUiThread. The
 * load callback sets ready or counts a failure in mFailNum. reLoadAd rebuilds and reloads at once
 * until mFailNum reaches FAIL_COUNT, then waits DELAY_TIME seconds, resets the count and starts
 * again. showAd shows only a loaded ad. Its callback passes skipped on open and complete on
 * reward, then hands getAdFinishStatus to the close listener the caller set.
 */
package com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdmobRewardADHelper extends BaseSubInterRewardHelper {

    private RewardedAd rewardedVideoAd;
    private RewardedAdLoadCallback adLoadCallback;
    private RewardedAdCallback adShowCallback;
    /**
     * Static so reLoadAd can rebuild the ad without a placement argument. Each initAdLoader call
     * that creates a new ad overwrites it for every instance.
     */
    private static String mPlacementId;

    private void initAdLoadCallBack(Activity activity) {
        adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Resetting on success makes the next run of failures count from zero toward
                // FAIL_COUNT in reLoadAd.
                mFailNum = 0;
                setReady(true);
                if (MainActivity.isDebug) {
                    Toast.makeText(activity, "AdMobRewardLoad", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                adShowError(adError, AdConstants.GLADFromAdMob);
                mFailNum++;
                // Inside a run of failures, only the first one shows a toast, and only in debug
                // builds.
                if (MainActivity.isDebug && mFailNum == 1) {
                    Toast.makeText(activity, "AdMobRewardFailed" + mFailNum, Toast.LENGTH_SHORT).show();
                }
                // The count is raised before this call, so reLoadAd's threshold check includes
                // this failure.
                reLoadAd(activity);
            }
        };
    }

    private void initAdShowCallBack(Activity activity) {
        adShowCallback = new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem reward) {
                adDidCloseWithFinishStatus(rewardADFinishStatusComplete, AdConstants.GLADFromAdMob);
            }

            @Override
            public void onRewardedAdOpened() {
                // Clearing ready at open keeps the singleton from choosing this ad again, and the
                // next load starts at once. Skipped is passed as this show's starting status;
                // onUserEarnedReward passes complete if the reward is earned later.
                setReady(false);
                reLoadAd(activity);
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, AdConstants.GLADFromAdMob);
                super.onRewardedAdOpened();
            }

            @Override
            public void onRewardedAdClosed() {
                // Assumes mAdCloseListener is set; the singleton sets it immediately after calling
                // showAd.
                mAdCloseListener.rewardAdClosed(getAdFinishStatus());
                super.onRewardedAdClosed();
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                // A failed show reports the error code and starts a new load.
                adShowError(errorCode, AdConstants.GLADFromAdMob);
                reLoadAd(activity);
                super.onRewardedAdFailedToShow(errorCode);
            }

        };
    }

    @Override
    public void initAdLoader(Activity activity, String placementID) {
        // The ad object and load callback are built only when null, and reLoadAd nulls both so
        // that this call makes fresh ones. If an ad object already exists, the placementID
        // argument is ignored.
        if (rewardedVideoAd == null) {
            mPlacementId = placementID;
            rewardedVideoAd = new RewardedAd(activity, placementID);
        }
        if (adLoadCallback == null) {
            initAdLoadCallBack(activity);
        }
        // MobileAds.setRequestConfiguration is process-wide, so this test-device list applies to
        // every AdMob request, and it is set again on each load.
        List<String> testDeviceIds = Arrays.asList("A537BE3C68CBE422FF091C13F7A9D087");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rewardedVideoAd field is read when the posted task runs, not when it is
                // posted.
                rewardedVideoAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            }
        });
    }

    @Override
    public void reLoadAd(Activity activity) {
        // Example: with FAIL_COUNT at 3, the first and second failures reload at once, and the
        // third schedules the delayed retry. A call from onRewardedAdOpened normally finds the
        // count at 0 and reloads at once.
        if (mFailNum < FAIL_COUNT) {
            rewardedVideoAd = null;
            adLoadCallback = null;
            initAdLoader(activity, mPlacementId);
        } else {
            // The timer runs on the io scheduler and the callback runs on the main thread. The
            // count is reset before calling reLoadAd, so that call takes the immediate branch. The
            // disposable is kept in a lazily created mCompositeDisposable.
            Disposable disposable = Flowable.just(0)
                    .delay(DELAY_TIME, TimeUnit.SECONDS).subscribeOn(Schedulers.io()) // 在Schedulers.io中开启一个子线程
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer value) throws Exception {
                            mFailNum = 0;
                            reLoadAd(activity);
                        }
                    });
            if (mCompositeDisposable == null)
                mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing, and fires no callback, when there is no ad object or it is not loaded. The
        // show callback is built once and reused for later shows.
        if (rewardedVideoAd != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoAd.isLoaded()) {
                        if (adShowCallback == null) {
                            initAdShowCallBack(activity);
                        }
                        rewardedVideoAd.show(activity, adShowCallback);
                    }
                }
            });
        }
    }

}
