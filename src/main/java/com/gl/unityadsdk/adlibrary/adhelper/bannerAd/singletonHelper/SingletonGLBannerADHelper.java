/*
 * Builds a banner for AdMob or Facebook, chosen by type, and puts the loaded view into the
 * caller's FrameLayout. Each fill creates a new sub-helper, attaches success and failure
 * listeners, and lets the sub-helper load. Failures are counted in the static
 * BaseSubADHelper.mFailNum: below FAIL_COUNT the fill is retried at once, and past it an RxJava
 * timer retries after DELAY_TIME seconds. destroyAllBannerADHelper destroys both sub-helpers and
 * cancels a pending timed refill.
 */
package com.gl.unityadsdk.adlibrary.adhelper.bannerAd.singletonHelper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper.AdmobBannerADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper.FacebookBannerADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubBannerHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SingletonGLBannerADHelper {
    /**
     * Static, so every instance shares it; getStrategyToFill stores it in milliseconds.
     */
    private static int mAdClickDuration;

    private static int mAdBlockDuration;

    /**
     * Passed as the type to AdmobBannerADHelper.buildSmallAdView.
     */
    public static final int BANNER_TYPE_SMALL = 1001;

    private ArrayList<Integer> mBannerStrategyList = new ArrayList<>();

    private ArrayList<Integer> mSmallBannerCloneStrategyList;

    private AdmobBannerADHelper smallBannerAdmobHelper;

    private FacebookBannerADHelper smallBannerFBHelper;

    private static boolean isFbBanner = true;

    /**
     * Holds the latest timed refill so destroyAllBannerADHelper can cancel it; each new timed
     * refill replaces it.
     */
    private Disposable mRefillDisposable;

    /**
     * The caller's elements are copied in, so later changes to the caller's list don't reach this
     * one. The click duration comes in seconds and is kept in milliseconds: 5 becomes 5000.
     */
    public void getStrategyToFill(List<Integer> mBannerStrategyList, int mAdClickDuration, int mAdBlockDuration) {
        this.mBannerStrategyList.clear();
        this.mBannerStrategyList.addAll(mBannerStrategyList);
        this.mAdClickDuration = mAdClickDuration * 1000;
    }

    public void fillSmallBannerView(final Activity activity, final FrameLayout flSmallLayout, final int type, final String adId) {
        BaseSubBannerHelper subBannerHelper = null;

        try {
            // Any type other than the two network constants leaves subBannerHelper null, so
            // nothing loads and no listener is attached.
            switch (type){
                case AdConstants.GLADFromAdMob:
                    subBannerHelper = buildSmallAdmobAdView(activity, adId);
                    break;
                case AdConstants.GLADFromFaceBook:
                    subBannerHelper = buildSmallFBAdView(activity, adId);
                    break;
            }

            if(subBannerHelper != null){
                // 加载失败时重新填充: at once below FAIL_COUNT failures in a row, then after DELAY_TIME
                // seconds with the count reset, as the other helpers retry their loads.
                subBannerHelper.setLoadSmallFailedListener(new BaseSubBannerHelper.loadBannerFailed() {
                    @Override
                    public void onFail() {
                        // The count is shared through BaseSubADHelper, not kept per banner. With
                        // FAIL_COUNT at 3, failures one and two refill at once, and the third
                        // waits DELAY_TIME seconds and then resets the count to 0.
                        BaseSubADHelper.mFailNum++;
                        if (BaseSubADHelper.mFailNum < BaseSubADHelper.FAIL_COUNT) {
                            fillSmallBannerView(activity, flSmallLayout,type, adId);
                        } else {
                            // The delay waits on an io thread and the refill runs on the main
                            // thread, since it builds and adds views.
                            mRefillDisposable = Flowable.just(0).delay(BaseSubADHelper.DELAY_TIME, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) {
                                            BaseSubADHelper.mFailNum = 0;
                                            fillSmallBannerView(activity, flSmallLayout, type, adId);
                                        }
                                    });
                        }
                    }
                });

                subBannerHelper.setLoadSmallSuccessListener(new BaseSubBannerHelper.loadBannerSuccess() {
                    @Override
                    public void onSuccess(ViewGroup amView) {
                        // A success resets the shared failure count, so the next failure starts
                        // again from one.
                        BaseSubADHelper.mFailNum = 0;
                        isFbBanner = !isFbBanner;
                        // The old banner is removed first, so the layout holds one ad view at a
                        // time.
                        if (flSmallLayout.getChildCount() >= 1) {
                            flSmallLayout.removeAllViews();
                        }
                        flSmallLayout.addView(amView);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from building or loading are printed and dropped; the layout keeps what
            // it had.
            e.printStackTrace();
        }
    }


    /**
     * 销毁小型banner
     */
    public void destroyAllBannerADHelper() {
        // Each sub-helper destroys its view and is dropped, so the next fill builds new ones.
        if (smallBannerAdmobHelper != null) {
            smallBannerAdmobHelper.destroySmall();
            smallBannerAdmobHelper = null;
        }
        if (smallBannerFBHelper != null) {
            smallBannerFBHelper.destroySmall();
            smallBannerFBHelper = null;
        }

        if (mSmallBannerCloneStrategyList != null) {
            mSmallBannerCloneStrategyList = null;
        }
        // A refill that waits out DELAY_TIME is cancelled too.
        if (mRefillDisposable != null) {
            mRefillDisposable.dispose();
        }
    }


    private BaseSubBannerHelper buildSmallFBAdView(Activity activity, String adId) {
        getFbSmallBannerADHelper();
        smallBannerFBHelper.buildSmallAdView(activity, adId);
        return smallBannerFBHelper;
    }


    private BaseSubBannerHelper buildSmallAdmobAdView(Activity activity, String adId) {
        getAdmobSmallBannerADHelper();
        smallBannerAdmobHelper.buildSmallAdView(BANNER_TYPE_SMALL, activity, adId);
        return smallBannerAdmobHelper;
    }


    /**
     * 获取可用的小banner
     */
    private void getAdmobSmallBannerADHelper() {
        // A new instance each time; the AdView itself is a static field of AdmobBannerADHelper, so
        // the new instance reuses it.
        smallBannerAdmobHelper = new AdmobBannerADHelper();
    }

    private void getFbSmallBannerADHelper() {
        smallBannerFBHelper = new FacebookBannerADHelper();
    }
}
