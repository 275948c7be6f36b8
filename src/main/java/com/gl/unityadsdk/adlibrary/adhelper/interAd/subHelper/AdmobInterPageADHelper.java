/*
 * Loads and shows a Google Mobile Ads interstitial for one ad unit, recording readiness in the
 * base class. initAdLoader builds the ad and listener if they are missing and posts a load to the
 * UI thread. The listener's callbacks set the ready flag, count failures and call reLoadAd. While
 * failures stay below FAIL_COUNT, reLoadAd rebuilds the ad at once; otherwise it schedules one
 * delayed retry that first resets the count. showAd displays the ad only once it has loaded, and
 * destroy cancels any delayed retries still pending.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdmobInterPageADHelper extends BaseSubInterRewardHelper {

    private InterstitialAd mInterstitialAd;
    private AdListener mAdListener;
    /**
     * Static, so every instance shares one placement. It is set whenever a new ad object is built,
     * and reLoadAd reuses it.
     */
    private static String mPlacementId;

    private void initAdListener(Activity activity) {
        mAdListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adShowError(errorCode,AdConstants.GLADFromAdMob);
                // Counted before reLoadAd so the threshold check includes this failure. The close
                // listener is then told the ad is complete, which releases a waiting caller even
                // though nothing was shown.
                mFailNum++;
                reLoadAd(activity);
                if(mAdCloseListener != null) {
                    mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
                }
                // Shows the debug toast only for the first failure of a streak, since mFailNum
                // resets to 0 on a successful load and before the delayed retry.
                if(MainActivity.isDebug && mFailNum == 1)Toast.makeText(activity,"AdMobInterFailed" + mFailNum,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                // A closed ad is used up, so a fresh one is requested before completion is
                // reported.
                reLoadAd(activity);
                mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
            }

            @Override
            public void onAdOpened() {
                // Cleared as soon as the ad opens, so showInterPageAD will not pick this helper
                // again until onAdLoaded fires.
                setReady(false);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // A successful load ends the failure streak.
                mFailNum = 0;
                setReady(true);
                if(MainActivity.isDebug) Toast.makeText(activity,"AdMobInterLoad",Toast.LENGTH_SHORT).show();
            }
        };
    }


    /**
     * Drops references and cancels delayed reloads that were already scheduled.
     */
    public void destroy() {
        if(mInterstitialAd != null){
            mInterstitialAd = null;
        }
        if(mAdListener != null){
            mAdListener = null;
        }
        if(mCompositeDisposable != null){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void initAdLoader( Activity activity, String placementId) {

        if(activity == null){
            return;
        }

        // The ad object and placement persist across calls; reLoadAd sets them to null to force a
        // rebuild.
        if(mInterstitialAd == null) {
            mPlacementId = placementId;
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(placementId);
        }

        if(mAdListener == null) initAdListener(activity);

        // Attaching the listener and starting the load both run on the UI thread through
        // ThreadUtils.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.setAdListener(mAdListener);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    @Override
    public void reLoadAd( Activity activity) {
        //after too many failures, wait DELAY_TIME seconds before retrying
        if(mFailNum < FAIL_COUNT) {
            mInterstitialAd = null;
            mAdListener = null;
            initAdLoader(activity, mPlacementId);
        } else {
            // Once mFailNum reaches FAIL_COUNT, the next attempt waits DELAY_TIME seconds on an io
            // timer. It then resets mFailNum to 0 on the main thread, so the recursive reLoadAd
            // call takes the immediate rebuild branch.
            Disposable disposable = Flowable.just(0).delay(DELAY_TIME, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer)  {
                            mFailNum = 0;
                            reLoadAd(activity);
                        }
                    });
            // Kept so that destroy can cancel the pending retry.
            if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void showAd( Activity activity) {
        if ( mInterstitialAd != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isLoaded is checked inside the posted runnable. An ad that has not finished
                    // loading is skipped silently, and no callback fires.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }
    }
}
