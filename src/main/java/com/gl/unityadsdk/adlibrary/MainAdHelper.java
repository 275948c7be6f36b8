/*
 * Routes ad calls to one reward, one interstitial and one banner helper, and starts the
 * third-party SDKs on request. Every load and show casts the given Context to Activity, so any
 * other Context fails with ClassCastException.
 */
package com.gl.unityadsdk.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.gl.unityadsdk.MainActivity;
import com.gl.unityadsdk.adlibrary.adhelper.bannerAd.singletonHelper.SingletonGLBannerADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper.SingletonGLInterADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.rewardAd.singletonHelper.SingletonGLRewardADHelper;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.google.android.gms.ads.MobileAds;

public class MainAdHelper {

    SingletonGLRewardADHelper rewardAdHelper = new SingletonGLRewardADHelper();
    SingletonGLInterADHelper interADHelper = new SingletonGLInterADHelper();
    SingletonGLBannerADHelper bannerADHelper = new SingletonGLBannerADHelper();

    public void initAdSdk(Context context) {
        // Only prepares ThreadUtils, which MainActivity's banner methods use to post to the UI
        // thread.
        ThreadUtils.init();
    }

    public void initAdMobAdSdk(Context context) {
        MobileAds.initialize(context);
    }

    public void initFaceBookAdSdk(Context context) {
        //facebook SDK 初始化 以及 测试模式开启
        AudienceNetworkAds.initialize(context);
        // Reads the flag set by MainActivity.setContext, so test mode takes effect only if
        // setContext ran first.
        if (MainActivity.isDebug) {
            AdSettings.setTestMode(true);
        }

    }

    public void initRewardAd(Context context, int type, String adId) {
        rewardAdHelper.loadRewardHelper((Activity) context, type, adId);
    }

    public void startRewardAd(Context context, RewardAdCallBack callBack) {
        // The listener is set before the show so the callback is in place when the ad finishes.
        rewardAdHelper.setRewardAdFinishListener(callBack);
        rewardAdHelper.showRewardAd((Activity) context);
    }

    public void showBanner(Context context, FrameLayout view, int type, String adId) {
        bannerADHelper.fillSmallBannerView((Activity) context, view, type, adId);
    }

    public void removeBanner() {
        // Called from MainActivity.onDestroy to free the banner views and cancel a pending refill.
        bannerADHelper.destroyAllBannerADHelper();
    }



    public void initInterPage(Context context, int type, String adId) {
        interADHelper.loadInterPageAdSubHelper((Activity) context, type, adId);
    }

    public void showInterPage(Context context, InterstitialAdCallBack callBack) {
        interADHelper.setInterstitialCallBack(callBack);
        interADHelper.showInterPageAD((Activity)context);
    }
}
