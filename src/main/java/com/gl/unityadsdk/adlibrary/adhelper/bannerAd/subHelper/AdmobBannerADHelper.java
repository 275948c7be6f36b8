/*
 * Loads an AdMob banner into a single AdView kept in a static field, so every instance shares it.
 * buildSmallAdView creates the view only when none exists and then loads a new request. The
 * listener on that request reports the result through the base-class success and failure
 * listeners. A failed load destroys the view so the refill that follows builds a new one, and
 * destroySmall releases both the view and the listener.
 */
package com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper;

import android.app.Activity;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubBannerHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Admob 横幅，包括 小型
 */
public class AdmobBannerADHelper extends BaseSubBannerHelper {
    private static AdView mSmallBannerView;
    private static AdListener mSmallAdListener;


    /**
     * 创建小型广告View
     *
     * @param activity
     */
    public void buildSmallAdView(int type, Activity activity, String adId) {
        // Once the view exists, the adId given later is ignored until the view is destroyed.
        if (mSmallBannerView == null) {
            mSmallBannerView = new AdView(activity);
            mSmallBannerView.setAdSize(AdSize.BANNER);
            mSmallBannerView.setAdUnitId(adId);
        }
        loadBannerAd(type);
    }

    /**
     * 加载广告
     *
     * @param type
     */
    private void loadBannerAd(int type) {
        // The listener is built once and set again before each load.
        if (mSmallAdListener == null) {
            initSmallAdListener();
        }
        mSmallBannerView.setAdListener(mSmallAdListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        mSmallBannerView.loadAd(adRequest);
    }

    /**
     * 广告状态监听
     */
    private void initSmallAdListener() {
        mSmallAdListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Reports code i with the AdMob constant through the base class before the view is
                // dropped.
                adShowError(i, AdConstants.GLADFromAdMob);
                // Destroyed and cleared so the next buildSmallAdView creates a new AdView before the
                // failure listener triggers a refill.
                mSmallBannerView.destroy();
                mSmallBannerView = null;
                mLoadSmallFailedListener.onFail();
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad clears the ready flag that a load sets.
                setReady(false);
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                // Marked ready before the view is handed to the success listener, which adds it to
                // the layout.
                setReady(true);
                mLoadSmallSuccessListener.onSuccess(mSmallBannerView);
                super.onAdLoaded();
            }
        };
    }


    /**
     * 销毁小型ADview
     */
    public void destroySmall() {
        if (mSmallBannerView != null) {
            mSmallBannerView.destroy();
            mSmallBannerView = null;
        }
        if (mSmallAdListener != null) {
            mSmallAdListener = null;
        }
    }
}
