/*
 * Drives MainActivity's interstitial calls as the game does, with Host as the callback. Each test
 * first uses up any ad that earlier tests left ready, then loads with initInterPage, lets the
 * looper run, shows with showInterPage and compares the exact list of callbacks heard. Types 0, 1
 * and 6 each load an ad. Type 3 loads nothing, so a show then reports "Error". Failed loads follow
 * the retry-then-delay rule that Host checks.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;

import com.gl.unityadsdk.adlibrary.adhelper.interAd.subHelper.IronSourceInterPageADHelper;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Network;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Rule
    public final Host host = new Host();
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = host.activity;
        activity.setContext(activity, false);
    }

    private void showUntilNoneReady() {
        host.showUntilNoneReady(() -> activity.showInterPage(host));
    }

    @Test
    public void eachNetworkLoadsAnInterstitialThatCompletesOnClose() {
        for (int type : new int[] {0, 1, 6}) {
            showUntilNoneReady();
            activity.initInterPage(type, "inter-" + type);
            host.pass(1);
            activity.showInterPage(host);
            host.pass(1);
            // A good show is heard as exactly one interstitialAdShowComplete, with no error before
            // it.
            assertEquals("type " + type, Collections.singletonList("interstitialAdShowComplete()"), host.heard);
        }
    }

    @Test
    public void withNothingReadyOrAnUnknownTypeTheGameGetsAnError() {
        showUntilNoneReady();
        activity.initInterPage(3, "inter-3");
        host.pass(1);
        activity.showInterPage(host);
        // No looper pass is needed here: the error reaches the callback during the showInterPage
        // call itself.
        assertEquals(Collections.singletonList("interstitialAdShowError(Error)"), host.heard);
    }

    /**
     * Each next show comes as soon as the last one closed, before that network has loaded again:
     * the network that was shown must not be picked again. The pick is random, so it is tried
     * many times.
     */
    @Test
    public void everyShowInARowEndsInACallback() {
        for (int round = 0; round < 16; round++) {
            showUntilNoneReady();
            activity.initInterPage(0, "inter-0");
            activity.initInterPage(1, "inter-1");
            host.pass(1);
            for (int show = 1; show <= 2; show++) {
                activity.showInterPage(host);
                // heard.size() equal to the show number proves that each show produced exactly one
                // callback before the next show started, whether a complete or an error.
                host.pass(0.1);
                assertEquals("round " + round, show, host.heard.size());
            }
        }
    }

    @Test
    public void aNetworkThatWasShownAndFailedToLoadAgainIsNotPicked() {
        host.assertErrorOnceEveryLoadedAdIsShown(() -> {
            activity.initInterPage(0, "inter-0");
            activity.initInterPage(1, "inter-1");
        }, () -> activity.showInterPage(host), "interstitialAdShowError(Error)");
    }

    @Test
    public void aLoadThatFailsAfterAShowCompletesTheInterstitialToo() {
        showUntilNoneReady();
        activity.initInterPage(0, "inter-0");
        host.pass(1);
        // The counter is reset so that the failed reloads after the show count from zero and stop
        // at FAIL_COUNT.
        BaseSubADHelper.mFailNum = 0;
        Network.reachable = false;
        activity.showInterPage(host);
        host.pass(1);
        // With FAIL_COUNT 3 this expects four completes: one for the show and one for each failed
        // reload that follows it before the delay.
        assertEquals(Collections.nCopies(1 + BaseSubADHelper.FAIL_COUNT, "interstitialAdShowComplete()"), host.heard);
    }

    @Test
    public void failedInterstitialLoadsRetryAtOnceThenAfterTheDelay() {
        for (int type : new int[] {0, 1}) {
            BaseSubADHelper.mFailNum = 0;
            host.assertRetriesAtOnceThenAfterDelay(() -> activity.initInterPage(type, "inter-" + type),
                    () -> BaseSubADHelper.mFailNum);
        }
        // The IronSource count is reset and read through IronSourceInterPageADHelper rather than
        // BaseSubADHelper.
        IronSourceInterPageADHelper.mFailNum = 0;
        host.assertRetriesAtOnceThenAfterDelay(() -> activity.initInterPage(6, "inter-6"),
                () -> IronSourceInterPageADHelper.mFailNum);
    }
}
