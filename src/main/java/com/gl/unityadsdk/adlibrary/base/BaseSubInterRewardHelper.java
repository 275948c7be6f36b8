package com.gl.unityadsdk.adlibrary.base;

import android.app.Activity;

/**
 * A helper for one network's interstitial or reward ads.
 */
public abstract class BaseSubInterRewardHelper extends BaseSubADHelper {

    public abstract void initAdLoader(Activity activity, String placementID);

    public abstract void reLoadAd(Activity activity);

    public abstract void showAd(Activity activity);
}
