/*
 * Keeps all ad state in static fields shared by the whole process, and answers every load and show
 * through Network.answerLater, so listeners hear back on the main thread about 100 ms after the
 * call; a show clears its ready flag at once, so a second show before that answer reports a show
 * failure, and a rewarded video fetches its next one only after closing.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

import standin.Network;

/**
 * Stand-in for the IronSource mediation SDK (not served by any registry here): serves ads once started with a non-empty app key. It fetches rewarded videos itself, on
 * start and again after each close, and interstitials when asked to load one.
 */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static final int ERROR_CODE_NO_ADS = 509;

    private static String appKey;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            fetchRewardedVideo();
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    private static void fetchRewardedVideo() {
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = Network.serves(appKey);
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        boolean available = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                if (!available) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_CODE_NO_ADS, "no video available"));
                    return;
                }
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
                rewardedVideoListener.onRewardedVideoAdClosed();
                fetchRewardedVideo();
            }
        });
    }

    public static void loadInterstitial() {
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                interstitialReady = Network.serves(appKey);
                if (interstitialReady) {
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_CODE_NO_ADS, "no app key"));
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        boolean ready = interstitialReady;
        interstitialReady = false;
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_CODE_NO_ADS, "no interstitial loaded"));
                    return;
                }
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    /**
     * The SDK keeps no state of the activity's life.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
