package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Network;

/**
 * The banner helpers keep their ad views and listeners in static fields, bound to the first
 * container that they filled, so the banner is tried in one test, on one activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void aBannerFillsAHiddenBottomContainerThatShowAndHideToggle() {
        MainActivity activity = host.activity;
        activity.setContext(activity, false);
        Network.reachable = false;
        activity.initBanner(0, "banner-0");
        host.pass(1);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout container = (FrameLayout) decorView.getChildAt(decorView.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(0, container.getChildCount());

        // the failed loads are refilled until one loads
        Network.reachable = true;
        host.pass(1);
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
        activity.removeBanner();
        host.pass(0);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());

        activity.initBanner(1, "banner-1");
        host.pass(1);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
