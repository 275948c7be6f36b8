package com.gl.unityadsdk.adlibrary.base;

import android.view.ViewGroup;

/**
 * A helper for one network's banner, which tells its listeners how each load ended.
 */
public abstract class BaseSubBannerHelper extends BaseSubADHelper {

    protected loadBannerFailed mLoadSmallFailedListener;
    protected loadBannerSuccess mLoadSmallSuccessListener;

    public interface loadBannerFailed {
        void onFail();
    }

    public interface loadBannerSuccess {
        void onSuccess(ViewGroup adView);
    }

    public void setLoadSmallFailedListener(loadBannerFailed listener) {
        mLoadSmallFailedListener = listener;
    }

    public void setLoadSmallSuccessListener(loadBannerSuccess listener) {
        mLoadSmallSuccessListener = listener;
    }
}
