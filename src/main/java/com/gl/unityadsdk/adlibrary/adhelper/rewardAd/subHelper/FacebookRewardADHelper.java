/*
 * Loads and shows Facebook Audience Network rewarded videos, using the same immediate-then-delayed
 * retry scheme as the AdMob helper. One RewardedVideoAdListener handles both load and show events.
 * onAdLoaded sets ready, and onError counts a failure and calls reLoadAd. onLoggingImpression
 * clears ready, starts the next load and passes skipped, onRewardedVideoCompleted passes complete,
 * and onRewardedVideoClosed sends getAdFinishStatus to the close listener.
 */
package com.gl.unityadsdk.adlibrary.adhelper.rewardAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FacebookRewardADHelper extends BaseSubInterRewardHelper {

    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener adLoadCallback;
    /**
     * Static so reLoadAd can rebuild the ad without a placement argument. It is shared by every
     * instance of this helper.
     */
    private static String mPlacementId;

    private void initAdLoadCallBack(Activity activity) {
        adLoadCallback = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                adDidCloseWithFinishStatus(rewardADFinishStatusComplete, AdConstants.GLADFromFaceBook);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adShowError(adError.getErrorCode(), AdConstants.GLADFromFaceBook);
                // Counted before reLoadAd runs. Example: the first error makes mFailNum 1, and the
                // toast below appears only at that value.
                mFailNum++;
                reLoadAd(activity);
                if (MainActivity.isDebug && mFailNum == 1) {
                    Toast.makeText(activity, "FBRewardFailed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mFailNum = 0;
                setReady(true);
                if (MainActivity.isDebug) {
                    Toast.makeText(activity, "FBRewardLoad", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression marks the start of a show: ready is cleared, a replacement load
                // begins, and skipped is passed until onRewardedVideoCompleted passes complete.
                setReady(false);
                reLoadAd(activity);
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, AdConstants.GLADFromFaceBook);
            }

            @Override
            public void onRewardedVideoClosed() {
                // Assumes mAdCloseListener was set by the caller right after showAd.
                mAdCloseListener.rewardAdClosed(getAdFinishStatus());
            }
        };
    }

    @Override
    public void initAdLoader(Activity activity, String placementID) {
        // Built only when null; reLoadAd nulls both fields so each retry creates a fresh ad and
        // listener. An existing ad keeps its earlier placement.
        if (rewardedVideoAd == null) {
            mPlacementId = placementID;
            rewardedVideoAd = new RewardedVideoAd(activity, placementID);
        }
        if (adLoadCallback == null) {
            initAdLoadCallBack(activity);
        }
        // The listener is attached through the load config, so every event for this ad object goes
        // to the listener that existed at load time.
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(adLoadCallback)
                        .build());
    }

    @Override
    public void reLoadAd(Activity activity) {
        // Retries at once until mFailNum reaches FAIL_COUNT. After that it waits DELAY_TIME
        // seconds on a timer, resets the count on the main thread and tries again.
        if (mFailNum < FAIL_COUNT) {
            rewardedVideoAd = null;
            adLoadCallback = null;
            initAdLoader(activity, mPlacementId);
        } else {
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
        // Shows only an ad that exists and reports loaded; otherwise it returns without any
        // callback.
        if (rewardedVideoAd != null) {
            if (rewardedVideoAd.isAdLoaded()) {
                if (adLoadCallback == null) {
                    initAdLoadCallBack(activity);
                }
                rewardedVideoAd.show();
            }
        }
    }
}
