/*
 * Drives MainActivity's reward calls as the game does, with Host as the RewardAdCallBack. The game
 * hears "true" for a watched ad and "false" when RewardedAd.userClosesEarly closes it before the
 * reward. It hears "error" at once when no network is ready. Each test first uses up any ready ads
 * left by earlier tests, so that only the loads it makes count.
 */
package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;

import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Network;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    @Rule
    public final Host host = new Host();
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = host.activity;
        activity.setContext(activity, false);
    }

    private void showUntilNoneReady() {
        host.showUntilNoneReady(() -> activity.startRewardAd(host));
    }

    @Test
    public void eachNetworkLoadsARewardAdThatIsWatched() {
        for (int type : new int[] {0, 1, 6}) {
            showUntilNoneReady();
            activity.initRewardAd(type, "reward-" + type);
            host.pass(1);
            activity.startRewardAd(host);
            host.pass(1);
            assertEquals("type " + type, Collections.singletonList("rewardAdShowComplete(true)"), host.heard);
        }
    }

    @Test
    public void anAdClosedBeforeItsRewardIsReportedAsSkipped() {
        showUntilNoneReady();
        activity.initRewardAd(0, "reward-0");
        host.pass(1);
        // Set after the load so that only the show is affected; Host.after turns it off again.
        RewardedAd.userClosesEarly = true;
        activity.startRewardAd(host);
        host.pass(1);
        assertEquals(Collections.singletonList("rewardAdShowComplete(false)"), host.heard);
    }

    @Test
    public void withNothingReadyOrAnUnknownTypeTheGameGetsAnError() {
        showUntilNoneReady();
        activity.initRewardAd(3, "reward-3");
        host.pass(1);
        activity.startRewardAd(host);
        // The error arrives within the startRewardAd call itself, because type 3 loaded nothing
        // and so no ad is ready.
        assertEquals(Collections.singletonList("rewardAdShowError(error)"), host.heard);
    }

    @Test
    public void aNetworkThatWasShownAndFailedToLoadAgainIsNotPicked() {
        host.assertErrorOnceEveryLoadedAdIsShown(() -> {
            activity.initRewardAd(0, "reward-0");
            activity.initRewardAd(1, "reward-1");
        }, () -> activity.startRewardAd(host), "rewardAdShowError(error)");
    }

    @Test
    public void anIronSourceVideoThatIsNoLongerAvailableIsNotPicked() {
        showUntilNoneReady();
        activity.initRewardAd(6, "reward-6");
        host.pass(1);
        // Loading IronSource again with the network down must mark its video unavailable, so the
        // ad loaded above is no longer picked and the show ends in an error.
        Network.reachable = false;
        activity.initRewardAd(6, "reward-6");
        host.pass(1);
        activity.startRewardAd(host);
        assertEquals(Collections.singletonList("rewardAdShowError(error)"), host.heard);
    }

    @Test
    public void failedRewardLoadsRetryAtOnceThenAfterTheDelay() {
        // Only types 0 and 1 are checked here. Both are read through BaseSubADHelper.mFailNum,
        // which is reset before each run.
        for (int type : new int[] {0, 1}) {
            BaseSubADHelper.mFailNum = 0;
            host.assertRetriesAtOnceThenAfterDelay(() -> activity.initRewardAd(type, "reward-" + type),
                    () -> BaseSubADHelper.mFailNum);
        }
    }
}
