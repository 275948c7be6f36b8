/*
 * Checks that setNotchInScreenResult reads the display's cutout and that getNotchInScreenResult
 * then returns the notch height, or 0 when there is no cutout.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotchTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void theNotchHeightIsTheCutoutsBottomOrZeroWithoutOne() {
        MainActivity activity = host.activity;
        activity.setContext(activity, false);
        // The cutout's one bounding rect runs from y 0 to 80 along the top edge, so the expected
        // height of 80 is that rect's bottom. The null sides have no rects.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null);
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(cutout);
        activity.setNotchInScreenResult();
        assertEquals(80, activity.getNotchInScreenResult());

        // With the cutout cleared, the second setNotchInScreenResult must overwrite the earlier 80
        // with 0 rather than keep it.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(null);
        activity.setNotchInScreenResult();
        assertEquals(0, activity.getNotchInScreenResult());
    }
}
