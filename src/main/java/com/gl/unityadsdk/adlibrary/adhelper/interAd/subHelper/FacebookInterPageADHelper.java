/*
 * Loads and shows a Facebook Audience Network interstitial for one placement, tracking readiness
 * in the base class. initAdLoader creates the ad and listener if they are missing and loads with
 * the listener attached. onError counts failures and calls reLoadAd, which rebuilds and reloads
 * the ad, or first waits DELAY_TIME seconds once FAIL_COUNT failures have piled up. Ready becomes
 * true on load and false once an impression is logged, and dismissal triggers a reload and reports
 * completion. destroy releases the ad and cancels delayed retries.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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

public class FacebookInterPageADHelper extends BaseSubInterRewardHelper {

    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mAdListener;
    /**
     * Static and shared by every instance. It is set only when a new ad object is created, and
     * reLoadAd reuses it.
     */
    private static String mPlacementId;

    private void initAdListener(Activity activity) {
        mAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adShowError(adError.getErrorMessage(),AdConstants.GLADFromFaceBook);
                // Counted before reLoadAd so the threshold check includes this failure. The close
                // listener is then told the ad is complete, so a waiting caller is not left
                // hanging.
                mFailNum++;
                // Shows the debug toast only for the first failure of a streak.
                if(MainActivity.isDebug && mFailNum == 1)Toast.makeText(activity,"FBInterFailed" + mFailNum,Toast.LENGTH_SHORT).show();
                reLoadAd(activity);
                if(mAdCloseListener != null) {
                    mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A successful load resets the streak and marks this helper as available to
                // showInterPageAD.
                mFailNum = 0;
                setReady(true);
                if(MainActivity.isDebug) Toast.makeText(activity,"FBInterLoad",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ready is cleared when the impression is logged; onInterstitialDisplayed itself
                // does nothing.
                setReady(false);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The reload is started before reporting, so a new ad is already on its way when
                // the caller resumes.
                reLoadAd(activity);
                mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
            }
        };
    }

    public void destroy(){
        if (mInterstitialAd != null) {
            // Releases the SDK ad; the listener reference and pending retries are dropped next.
            mInterstitialAd.destroy();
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
        if(mInterstitialAd == null) {
            mPlacementId = placementId;
            mInterstitialAd = new InterstitialAd(activity, mPlacementId);
        }

        if(mAdListener == null) initAdListener(activity);

        // Each call starts a load, even when an ad object already exists. The listener is passed
        // in the load config rather than set on the ad.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(mAdListener).build());
    }

    @Override
    public void reLoadAd( Activity activity) {
        //after too many failures, wait DELAY_TIME seconds before retrying
        if(mFailNum < FAIL_COUNT) {
            // Below FAIL_COUNT the ad and listener are rebuilt at once, the old ad destroyed. At
            // FAIL_COUNT a single retry waits DELAY_TIME seconds.
            if (mInterstitialAd != null) mInterstitialAd.destroy();
            mInterstitialAd = null;
            mAdListener = null;
            initAdLoader(activity, mPlacementId);
        } else {
            // After DELAY_TIME seconds on an io timer, mFailNum is reset on the main thread, so
            // the recursive reLoadAd call rebuilds the ad immediately.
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
    public void showAd(Activity activity) {
        // Shows the ad only when it reports itself loaded; otherwise nothing happens and no
        // callback fires.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
    }
}
