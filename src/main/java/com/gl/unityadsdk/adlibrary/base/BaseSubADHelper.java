package com.gl.unityadsdk.adlibrary.base;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;

/**
 * State shared by every network helper: whether its ad is ready, how the last showing finished and
 * who hears of the close. The failure counter, retry limits and delayed retries are static, so all
 * helpers share them.
 */
public abstract class BaseSubADHelper {
    private static final String TAG = "BaseSubADHelper";

    public static final int rewardADFinishStatusSkiped = 201;
    public static final int rewardADFinishStatusComplete = 202;
    public static final int interADFinishStatusComplete = 202;

    /**
     * Failures in a row; below FAIL_COUNT a failed load is retried at once, then after DELAY_TIME
     * seconds.
     */
    public static int mFailNum = 0;
    public static final int FAIL_COUNT = 3;
    public static final int DELAY_TIME = 10;
    public static CompositeDisposable mCompositeDisposable;

    protected AdCloseListener mAdCloseListener;
    private boolean isReady = false;
    private int mAdFrom;
    private int mAdFinishStatus;

    public interface AdCloseListener {
        void rewardAdClosed(Integer resultCode);
    }

    public void setAdCloseListener(AdCloseListener adCloseListener) {
        mAdCloseListener = adCloseListener;
    }

    public boolean getReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setAdFrom(int adFrom) {
        mAdFrom = adFrom;
    }

    /**
     * error is whatever the network reported: an error object, a code or a message.
     */
    public void adShowError(Object error, int adFrom) {
        Log.e(TAG, "ad from " + adFrom + " failed: " + error);
    }

    public void adDidCloseWithFinishStatus(int finishStatus, int adFrom) {
        mAdFinishStatus = finishStatus;
        mAdFrom = adFrom;
    }

    public int getAdFinishStatus() {
        return mAdFinishStatus;
    }
}
