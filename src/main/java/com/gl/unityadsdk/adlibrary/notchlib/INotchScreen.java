package com.gl.unityadsdk.adlibrary.notchlib;

import android.graphics.Rect;

import java.util.List;

/**
 * What is known of the screen's notch, and who hears of it.
 */
public interface INotchScreen {

    class NotchScreenInfo {
        public boolean hasNotch;
        /**
         * The notch's bounding rects, in screen pixels.
         */
        public List<Rect> notchRects;
    }

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }
}
