package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): whether ads are served in test mode.
 */
public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
