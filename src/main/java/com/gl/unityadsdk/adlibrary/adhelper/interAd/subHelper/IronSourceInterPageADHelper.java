package com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper;

import android.app.Activity;
import android.widget.Toast;

import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Works through IronSource's static API, so the ad state lives in the SDK rather than in an object
 * here.
 */
public class IronSourceInterPageADHelper extends BaseSubInterRewardHelper {

    /**
     * Static counter shared by all instances. It is reset on ready and before each delayed retry.
     */
    public static int mFailNum = 0;

    @Override
    public void initAdLoader(Activity activity, String placementId) {
        if(activity == null){
            return;
        }
        // The listener is registered before init and load so callbacks from the first load reach
        // it.
        IronSource.setInterstitialListener(initAdIntersCallBack(activity));
        // placementId is passed as the IronSource app key.
        IronSource.init(activity,placementId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
    }

    @Override
    public void reLoadAd(Activity activity) {
        if(mFailNum < FAIL_COUNT) {
            // Nothing to rebuild here: below FAIL_COUNT the SDK is simply asked to load again.
            IronSource.loadInterstitial();
        } else {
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
            if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    private InterstitialListener initAdIntersCallBack(Activity activity){
        return new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            public void onInterstitialAdReady() {
                mFailNum = 0;
                setReady(true);
                if(MainActivity.isDebug) Toast.makeText(activity,"ISInterLoaded",Toast.LENGTH_SHORT).show();
            }
            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             */
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Unlike the other helpers, a load failure does not report a close to
                // mAdCloseListener.
                mFailNum ++;
                reLoadAd(activity);
                if(MainActivity.isDebug) Toast.makeText(activity,"ISInterFailed",Toast.LENGTH_SHORT).show();

            }
            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            public void onInterstitialAdOpened() {
                // Cleared on open so this helper is not picked again before the next load.
                setReady(false);
            }

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            public void onInterstitialAdClosed() {
                reLoadAd(activity);
                mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
            }

            // A failed show clears ready, reloads and releases the waiting caller, as a close does.
            public void onInterstitialAdShowFailed(IronSourceError error) {
                setReady(false);
                reLoadAd(activity);
                mAdCloseListener.rewardAdClosed(interADFinishStatusComplete);
            }
            /**
             * Invoked when end user clicked on the interstitial ad
             */
            public void onInterstitialAdClicked() {}

            public void onInterstitialAdShowSucceeded() { }
        };
    }

    /**
     * Cancels scheduled retries and drops the disposable reference. The registered SDK listener
     * remains.
     */
    public void destroy() {
        if(mCompositeDisposable != null){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
