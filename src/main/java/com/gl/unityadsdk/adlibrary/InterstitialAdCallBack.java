package com.gl.unityadsdk.adlibrary;

/**
 * Implemented by the Unity game, which hands it to MainActivity.showInterPage.
 */
public interface InterstitialAdCallBack {
    void interstitialAdShowComplete();

    void interstitialAdShowError(String error);
}
