package com.gl.unityadsdk.adlibrary.adhelper.bannerAd.subHelper;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.base.BaseSubBannerHelper;

public class FacebookBannerADHelper extends BaseSubBannerHelper {
    /**
     * Static, so every FacebookBannerADHelper instance shares this view and listener.
     */
    private static com.facebook.ads.AdView mSmallBannerView;

    private static AdListener mSmallAdListener;

    /**
     * 创建小型广告View
     *
     * @param activity
     */
    public void buildSmallAdView(Activity activity, String adId) {
        // The view and listener are set up only on first creation. Later calls reload the same
        // view with the same adId; the listener travels with the load config of every load.
        if (mSmallBannerView == null) {
            mSmallBannerView = new AdView(activity, adId, AdSize.BANNER_HEIGHT_50);
            if (mSmallAdListener == null) {
                initSmallAdListener();
            }

        }
        mSmallBannerView.loadAd(mSmallBannerView.buildLoadAdConfig().withAdListener(mSmallAdListener).build());
    }

    /**
     * 广告状态监听
     */
    private void initSmallAdListener() {
        mSmallAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Reports the error, then the failure listener starts a refill. The view is kept,
                // so the retry reuses it.
                adShowError(adError, AdConstants.GLADFromFaceBook);
                mLoadSmallFailedListener.onFail();
                setReady(false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Records the ad source before the view is handed to the success listener.
                setAdFrom(AdConstants.GLADFromFaceBook);
                mLoadSmallSuccessListener.onSuccess(mSmallBannerView);
                setReady(true);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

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
        // Cleared so the next build creates a new listener for the new helper.
        mSmallAdListener = null;
    }
}
