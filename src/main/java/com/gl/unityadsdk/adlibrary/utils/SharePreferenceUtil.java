/*
 * Stores and reads int values by key. put uses apply, so get sees the new value at once while the
 * disk write finishes in the background.
 */
package com.gl.unityadsdk.adlibrary.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps values in the app's default shared preferences.
 */
public class SharePreferenceUtil {

    public static void put(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int get(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
