/*
 * Builds a NotchScreenInfo for an activity's default display and passes it to the caller's
 * callback, through one instance shared by all callers.
 */
package com.gl.unityadsdk.adlibrary.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;

/**
 * Reads the notch from the display cutout, which Android reports from API 29 on.
 */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback runs before this method returns. Below API 29, or with no cutout, hasNotch
     * stays false and notchRects stays null, so callers must check hasNotch before reading the
     * list.
     */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
            if (cutout != null) {
                info.notchRects = cutout.getBoundingRects();
                info.hasNotch = !info.notchRects.isEmpty();
            }
        }
        callback.onResult(info);
    }
}
