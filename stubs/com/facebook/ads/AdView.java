package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): a banner view.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private LoadAdConfig<AdListener> loadAdConfig = new LoadAdConfig<>();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        loadAdConfig = config;
        config.load(this, placementId, null);
    }

    /**
     * A destroyed view tells its listener nothing more.
     */
    public void destroy() {
        loadAdConfig.listener = null;
    }
}
