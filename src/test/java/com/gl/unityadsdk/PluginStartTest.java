/*
 * Checks MainActivity's start-up calls. setContext stores the package name and toasts it only when
 * the debug flag is true. After initAdSdk, ThreadUtils can run work on the main thread. The three
 * network init calls start their SDKs, and Facebook's test mode follows the debug flag.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.gl.unityadsdk.adlibrary.thread.ThreadUtils;
import com.google.android.gms.ads.MobileAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void setContextKeepsTheActivityAndToastsItsPackageOnlyInDebug() {
        MainActivity activity = host.activity;
        activity.setContext(activity, false);
        activity.initAdSdk();
        assertEquals(activity.getPackageName(), MainActivity.packName);
        // The first setContext passed false, so no toast has been shown yet.
        assertEquals(0, ShadowToast.shownToastCount());

        boolean[] ran = {false};
        ThreadUtils.runOnUiThread(() -> ran[0] = true);
        // The runnable is posted rather than run inline, so ran stays false until the looper runs.
        host.pass(0);
        assertTrue(ran[0]);

        activity.setContext(activity, true);
        assertEquals(activity.getPackageName(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adNetworksStartWithFacebookInTestModeOnlyInDebug() {
        MainActivity activity = host.activity;
        // Test mode is a static setting, so it is cleared first in case an earlier test left it
        // on.
        AdSettings.setTestMode(false);
        activity.setContext(activity, false);
        activity.initAdMobSdk();
        activity.initFaceBookSdk();
        activity.initIronSourceSdk("iron-key");
        assertTrue(MobileAds.isInitialized());
        assertTrue(AudienceNetworkAds.isInitialized(activity));
        assertFalse(AdSettings.isTestMode());
        // initIronSourceSdk keeps the app key in a static field of MainActivity.
        assertEquals("iron-key", MainActivity.ironSourceId);

        activity.setContext(activity, true);
        activity.initFaceBookSdk();
        assertTrue(AdSettings.isTestMode());
    }
}
