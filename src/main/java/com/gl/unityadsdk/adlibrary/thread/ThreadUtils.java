package com.gl.unityadsdk.adlibrary.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread. init must run first.
 */
public class ThreadUtils {
    private static Handler sMainHandler;

    public static void init() {
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Always posts, so the work runs later even when called on the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
