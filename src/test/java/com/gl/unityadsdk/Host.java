package com.gl.unityadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gl.unityadsdk.adlibrary.InterstitialAdCallBack;
import com.gl.unityadsdk.adlibrary.RewardAdCallBack;
import com.gl.unityadsdk.adlibrary.base.BaseSubADHelper;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.player.UnityPlayer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Network;

/**
 * Plays the Unity game's part in the tests: starts MainActivity as Unity does, hands in callbacks
 * that note what they hear, and lets time pass. RxJava's delays run on rxClock, which only moves
 * when a test moves it.
 */
class Host extends ExternalResource implements RewardAdCallBack, InterstitialAdCallBack {
    final TestScheduler rxClock = new TestScheduler();
    final List<String> heard = new ArrayList<>();
    MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Override
    protected void before() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxClock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        startActivity();
    }

    private void startActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = (MainActivity) UnityPlayer.currentActivity;
    }

    /**
     * Destroys the activity and starts a new one, as when the game is closed and started again.
     */
    void restartActivity() {
        controller.pause().stop().destroy();
        startActivity();
    }

    @Override
    protected void after() {
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        Network.reachable = true;
        RewardedAd.userClosesEarly = false;
    }

    /**
     * Runs the main looper for that many seconds of its clock.
     */
    void pass(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /**
     * Shows ads with the network down until the game is told that none is ready, so that no ad that
     * an earlier test loaded is left.
     */
    void showUntilNoneReady(Runnable show) {
        Network.reachable = false;
        for (int i = 0; i < 20 && !heardError(); i++) {
            heard.clear();
            show.run();
            pass(1);
        }
        Network.reachable = true;
        heard.clear();
    }

    /**
     * With the network down, a load fails and is retried at once until the failure counter reaches
     * FAIL_COUNT; then nothing runs until DELAY_TIME seconds have passed, when the counter is reset
     * and the loads start again.
     */
    void assertRetriesAtOnceThenAfterDelay(Runnable load, IntSupplier failNum) {
        Network.reachable = false;
        load.run();
        pass(1);
        assertEquals(BaseSubADHelper.FAIL_COUNT, failNum.getAsInt());
        rxClock.advanceTimeBy(BaseSubADHelper.DELAY_TIME - 1, TimeUnit.SECONDS);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        rxClock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(0, failNum.getAsInt());
        pass(1);
        assertEquals(BaseSubADHelper.FAIL_COUNT, failNum.getAsInt());
        // back online, the next retry loads and ends the chain
        Network.reachable = true;
        rxClock.advanceTimeBy(BaseSubADHelper.DELAY_TIME, TimeUnit.SECONDS);
        pass(1);
    }

    /**
     * Loads two networks, then shows twice with the network down, so that each shown network fails
     * to load again: the third show finds none ready, and the game hears the error at once.
     */
    void assertErrorOnceEveryLoadedAdIsShown(Runnable loadTwo, Runnable show, String error) {
        showUntilNoneReady(show);
        loadTwo.run();
        pass(1);
        Network.reachable = false;
        for (int i = 0; i < 2; i++) {
            show.run();
            pass(1);
        }
        heard.clear();
        show.run();
        assertEquals(Collections.singletonList(error), heard);
    }

    private boolean heardError() {
        for (String call : heard) {
            if (call.contains("ShowError")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void rewardAdShowComplete(String result) {
        heard.add("rewardAdShowComplete(" + result + ")");
    }

    @Override
    public void rewardAdShowError(String error) {
        heard.add("rewardAdShowError(" + error + ")");
    }

    @Override
    public void interstitialAdShowComplete() {
        heard.add("interstitialAdShowComplete()");
    }

    @Override
    public void interstitialAdShowError(String error) {
        heard.add("interstitialAdShowError(" + error + ")");
    }
}
