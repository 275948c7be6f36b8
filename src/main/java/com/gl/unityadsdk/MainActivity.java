/*
 * Bridges a Unity game to the ad code: its public methods take plain ints and strings and forward
 * them to one MainAdHelper, and they manage a bottom banner container laid over the Unity window.
 * setContext stores the context that the ad calls hand on, and MainAdHelper casts that context to
 * Activity, so setContext must come first and must receive an Activity. Banner methods post their
 * view work to the UI thread through ThreadUtils, which MainAdHelper.initAdSdk initialises. The
 * notch height is measured once and kept in shared preferences under NotchInScreenHeight for later
 * reads.
 */
package com.gl.unityadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.MainAdHelper;
import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.gl.unityadsdk.adlibrary.notchlib.INotchScreen;
import com.gl.unityadsdk.adlibrary.notchlib.NotchScreenManager;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.gl.unityadsdk.adlibrary.utils.SharePreferenceUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public final class MainActivity extends UnityPlayerActivity  {
    /**
     * Static so MainAdHelper can read it: when true, Facebook test mode is turned on and the
     * toasts in this class are shown.
     */
    public static boolean isDebug = false;
    public static String packName;
    public static String ironSourceId;


    /**
     * One helper per activity, which in turn holds one reward, one interstitial and one banner
     * helper, so loads and shows for each format go through the same objects.
     */
    private final MainAdHelper helper = new MainAdHelper();

    private Context mContext;

    // 广告相关 start
    private FrameLayout bannerView = null;
    // 广告相关 end


    public void setContext(Context context, boolean debug) {
        // Sets the shared statics before helper.initAdSdk, so debug mode is already in place for
        // any later SDK init call.
        mContext = context;
        packName = context.getPackageName();
        isDebug = debug;

        if (isDebug) {
            Toast.makeText(context, context.getPackageName(), Toast.LENGTH_SHORT).show();
        }
        //广告sdk 初始化 start
        helper.initAdSdk(context);
        //广告sdk 初始化 end
    }

    public void initAdSdk() {
        //广告sdk 初始化 start
        helper.initAdSdk(mContext);
        //广告sdk 初始化 end
    }

    public void initAdMobSdk() {
        helper.initAdMobAdSdk(mContext);
    }

    public void initFaceBookSdk() {
        helper.initFaceBookAdSdk(mContext);
    }

    public void initIronSourceSdk(String adId) {
        ironSourceId = adId;
    }


    public void initRewardAd(int type, String adId) {
        helper.initRewardAd(mContext, type, adId);
    }

    public void initBanner(int type, String adId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The container is built once and added to the decor view of
                // UnityPlayer.currentActivity, so it sits over the Unity view across the full
                // width at the bottom; later calls reuse it.
                if (bannerView == null) {
                    bannerView = new FrameLayout(mContext);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.gravity = Gravity.BOTTOM;

                    layoutParams.bottomMargin = 0;
                    bannerView.setLayoutParams(layoutParams);
                    bannerView.setBackgroundColor(Color.TRANSPARENT);
                    ViewGroup windowDecorView = ((ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView());
                    windowDecorView.addView(bannerView);
                }

                // Hidden and emptied before each load, so only the new ad is shown, and only after
                // showBanner makes it visible.
                bannerView.setVisibility(View.GONE);

                if (bannerView.getChildCount() >= 1) {
                    bannerView.removeAllViews();
                }
                helper.showBanner(mContext, bannerView, type, adId);
            }
        });
    }

    public void removeBanner() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container stays attached, so a later initBanner can fill it again.
                if (bannerView != null) {
                    if (bannerView.getChildCount() >= 1) {
                        bannerView.removeAllViews();
                    }
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showBanner() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    // Only a GONE container is switched on; if initBanner has not run yet there is
                    // nothing to show.
                    if (bannerView.getVisibility() == View.GONE) {
                        bannerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void hiddenBanner() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    if (bannerView.getVisibility() == View.VISIBLE) {
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner helpers keep their views, which hold this activity, in static fields.
        helper.removeBanner();
        super.onDestroy();
    }

    public void initInterPage(int type, String adId) {
        helper.initInterPage(mContext, type, adId);

    }

    /**
     * Shows what initInterPage loaded; the callback is set on the interstitial helper before the
     * show starts.
     */
    public void showInterPage(InterstitialAdCallBack callBack) {
        helper.showInterPage(mContext, callBack);
    }

    public void startRewardAd(RewardAdCallBack callBack) {
        helper.startRewardAd(mContext, callBack);
    }


    /**
     * 设置全面屏信息
     */
    public void setNotchInScreenResult() {
        NotchScreenManager.getInstance().getNotchInfo((Activity) mContext, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // Every notch rect overwrites the same key, so the bottom of the last rect wins:
                // rects with bottoms 80 then 40 leave 40 stored. Without a notch, 0 is stored.
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        SharePreferenceUtil.put(mContext, "NotchInScreenHeight", rect.bottom);
                        if (isDebug) Toast.makeText(mContext, "set " + rect.bottom, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SharePreferenceUtil.put(mContext, "NotchInScreenHeight", 0);
                    if (isDebug) Toast.makeText(mContext, "set 000" , Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    public int getNotchInScreenResult() {
        if (isDebug) {
            Toast.makeText(mContext, "get" + SharePreferenceUtil.get(mContext, "NotchInScreenHeight", 0), Toast.LENGTH_SHORT).show();
        }
        // Returns whatever setNotchInScreenResult last stored, or 0 when nothing has been stored
        // yet.
        return SharePreferenceUtil.get(mContext, "NotchInScreenHeight", 0);
    }
}
