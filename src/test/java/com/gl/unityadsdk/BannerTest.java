/*
 * Checks MainActivity's banner calls. initBanner adds a bottom-gravity container to the decor view
 * that holds the network's ad view and starts hidden. showBanner, hiddenBanner and removeBanner
 * only take effect after the main looper runs, so each call is followed by host.pass before any
 * assertion. The second test destroys the first activity and checks that a new activity still gets
 * a filled container for each network.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner helpers keep their ad views and listeners in static fields, which are released when
 * the activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Rule
    public final Host host = new Host();

    /**
     * Takes the container to be the decor view's last child. This holds only while initBanner was
     * the last code to add a view to the decor view.
     */
    private static FrameLayout container(MainActivity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        return (FrameLayout) decorView.getChildAt(decorView.getChildCount() - 1);
    }

    @Test
    public void aBannerFillsAHiddenBottomContainerThatShowAndHideToggle() {
        MainActivity activity = host.activity;
        activity.setContext(activity, false);
        BaseSubADHelper.mFailNum = 0;
        // With the network down, the AdMob banner load retries until mFailNum reaches FAIL_COUNT
        // (3), waits DELAY_TIME (10) seconds, resets and fails again. Once the network is back it
        // loads, leaving exactly one ad view in the container.
        host.assertRetriesAtOnceThenAfterDelay(() -> activity.initBanner(0, "banner-0"),
                () -> BaseSubADHelper.mFailNum);
        FrameLayout container = container(activity);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, container.getVisibility());

        activity.showBanner();
        host.pass(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        activity.hiddenBanner();
        host.pass(0);
        assertEquals(View.GONE, container.getVisibility());

        activity.showBanner();
        // There is no looper pass between show and remove, yet the container must end up both
        // empty and hidden.
        activity.removeBanner();
        host.pass(0);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());

        // Type 1 reuses the same container, which now holds the Facebook view in place of the
        // AdMob one.
        activity.initBanner(1, "banner-1");
        host.pass(1);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void aBannerFillsTheNextActivityAfterTheFirstIsDestroyed() {
        // Loads both networks in the first activity, so each helper already holds a view from that
        // activity when it is destroyed.
        for (int type : new int[] {0, 1}) {
            host.activity.setContext(host.activity, false);
            host.activity.initBanner(type, "banner-" + type);
            host.pass(1);
        }
        host.restartActivity();
        MainActivity activity = host.activity;
        activity.setContext(activity, false);
        for (int type : new int[] {0, 1}) {
            activity.initBanner(type, "banner-" + type);
            host.pass(1);
            // The type is in the message so that a failure names the network whose banner did not
            // reach the new activity's container.
            assertEquals("type " + type, 1, container(activity).getChildCount());
        }
    }
}
