package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Network;

/**
 * Stand-in for Google Mobile Ads (not served by any registry here): a banner view. A load with an ad unit id succeeds, one without fails.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Network.answerLater(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (Network.serves(adUnitId)) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "no ad unit id"));
                }
            }
        });
    }

    /**
     * A destroyed view loads no more ads and tells its listener nothing more.
     */
    public void destroy() {
        destroyed = true;
    }
}
