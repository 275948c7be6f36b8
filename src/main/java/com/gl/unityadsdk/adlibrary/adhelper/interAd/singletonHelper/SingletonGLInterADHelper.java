/*
 * Picks one ready interstitial among the AdMob, Facebook and IronSource helpers, shows it and
 * reports the outcome to a single callback. loadInterPageAdSubHelper creates the helper for a
 * platform on first use and starts its load. Later, showInterPageAD checks the ready flag of each
 * helper that already exists, builds a list of show indices and passes a random one to
 * showInterWithIndex. The helpers, the callback and the ready list are all static, so every
 * instance of this class shares them. setInterstitialCallBack must be called before
 * showInterPageAD, because showInterPageAD calls the callback directly when nothing is ready.
 */
package com.gl.unityadsdk.adlibrary.adhelper.interAd.singletonHelper;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.gl.unityadsdk.adlibrary.AdConstants;
import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.AdmobInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.FacebookInterPageADHelper;
import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.IronSourceInterPageADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubInterRewardHelper;

import java.util.ArrayList;
import java.util.Random;

public class SingletonGLInterADHelper {

    @Nullable
    private static FacebookInterPageADHelper facebookInterAdHelper;
    @Nullable
    private static AdmobInterPageADHelper admobInterAdHelper;
    @Nullable
    private static IronSourceInterPageADHelper ironSourceInterAdHelper;
    /**
     * Receives show errors and completions. Because it is static, the last callback set from any
     * instance is the one used.
     */
    private static InterstitialAdCallBack mInterListener;

    /**
     * Scratch list of show indices, rebuilt on each showInterPageAD call. The order in which
     * indices are added does not bias the choice, because the pick is random.
     */
    @Nullable
    private static final ArrayList<Integer> readyToShowInterADList = new ArrayList<>();

    /**
     * Creates the helper for subPlatform on first use and starts a load. An unknown id is ignored.
     * IronSource is 6 here but 2 in showInterWithIndex.
     */
    public void loadInterPageAdSubHelper( Activity activity , int subPlatform, String placementId) {
        // platform ids: 0 = AdMob, 1 = Facebook, 6 = IronSource
        switch (subPlatform) {
            case AdConstants.GLADFromAdMob:
                getAdmobInterADHelper().initAdLoader(activity , placementId);
                break;
            case AdConstants.GLADFromFaceBook:
                getFacebookInterADHelper().initAdLoader(activity , placementId);
                break;
            case AdConstants.GLADFromIronSource:
                getIronSourceInterAdHelper().initAdLoader(activity,placementId);
                break;
        }
    }

    /**
     * Collects each helper's show index (Facebook 1, AdMob 0, IronSource 2) that is ready now, then
     * shows one entry picked at random.
     */
    public void showInterPageAD(Activity activity){
        // Cleared first so that indices left over from an earlier call cannot be shown again.
        readyToShowInterADList.clear();

        // Only helpers already created by a load call are checked. A platform that was never
        // loaded is skipped here rather than created.
        if(facebookInterAdHelper != null) {
            if(facebookInterAdHelper.getReady()){
                if (readyToShowInterADList != null) {
                    readyToShowInterADList.add(1);
                }
            }
        }

        if(admobInterAdHelper != null) {
            if(admobInterAdHelper.getReady()){
                if (readyToShowInterADList != null) {
                    readyToShowInterADList.add(0);
                }
            }
        }

        if(ironSourceInterAdHelper != null){
            if (ironSourceInterAdHelper.getReady()){
                if (readyToShowInterADList != null) {
                    readyToShowInterADList.add(2);
                }
            }
        }

        // When no helper is ready, the callback receives an error and nothing is shown.
        if(readyToShowInterADList == null || readyToShowInterADList.isEmpty()){
            mInterListener.interstitialAdShowError("Error");
        }else{
            //if you wanna get ad from other sequence,change here:)
            Random r = new Random();
            // The pick is uniform. For example, with Facebook and IronSource ready the list is [1,
            // 2], and nextInt(2) returns 0 or 1, so each has a one-in-two chance.
            int num = r.nextInt(readyToShowInterADList.size());
            showInterWithIndex(readyToShowInterADList.get(num) , activity);
            readyToShowInterADList.remove(num);
        }
    }


    /**
     * Maps a show index to its helper through the lazy getters. An index outside 0 to 2 leaves the
     * helper null, so nothing is shown.
     */
    private void showInterWithIndex(int adIndex, Activity activity) {
        BaseSubInterRewardHelper interRewardHelper = null;

        switch (adIndex){
            case 0:
                interRewardHelper = getAdmobInterADHelper();
                break;
            case 1:
                interRewardHelper = getFacebookInterADHelper();
                break;
            case 2:
                interRewardHelper = getIronSourceInterAdHelper();
                break;
        }

        if(interRewardHelper != null){
            interRewardHelper.showAd(activity);
            // Registered right after showAd. Whenever the helper reports a close, the callback
            // hears completion, whatever finishStatus holds.
            interRewardHelper.setAdCloseListener(new BaseSubADHelper.AdCloseListener() {
                @Override
                public void rewardAdClosed(Integer finishStatus) {
                    if (mInterListener != null) {
                        mInterListener.interstitialAdShowComplete();
                    }
                }
            });
        }
    }

    private AdmobInterPageADHelper getAdmobInterADHelper() {
        if (admobInterAdHelper == null) {
            admobInterAdHelper = new AdmobInterPageADHelper();
        }
        return admobInterAdHelper;
    }

    private FacebookInterPageADHelper getFacebookInterADHelper() {
        if (facebookInterAdHelper == null) {
            facebookInterAdHelper = new FacebookInterPageADHelper();
        }
        return facebookInterAdHelper;
    }

    private IronSourceInterPageADHelper getIronSourceInterAdHelper(){
        if(ironSourceInterAdHelper == null){
            ironSourceInterAdHelper = new IronSourceInterPageADHelper();
        }
        return ironSourceInterAdHelper;
    }

    /**
     * Goes through the getters, so a helper that was never loaded is created just to be destroyed.
     */
    public void destroy(){
        getAdmobInterADHelper().destroy();
        getFacebookInterADHelper().destroy();
        getIronSourceInterAdHelper().destroy();
    }

    public void  setInterstitialCallBack(InterstitialAdCallBack interListener){
        mInterListener = interListener;
    }
}
