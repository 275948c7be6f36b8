package com.gl.unityadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Unity game's part: MainActivity is started as Unity starts it, and the calls in the
 * system property "calls" are made on it by name, as the game's scripts make them. Calls are split
 * by ';', each a method name and its arguments split by spaces ("" for an empty string). Run it with
 * mvn -q test -Dtest=UnityHostExample -Dcalls="...".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Rule
    public final Host host = new Host();

    @Test
    public void run() throws Exception {
        for (String call : System.getProperty("calls", "").split(";")) {
            Iterator<String> words = Arrays.asList(call.trim().split("\\s+")).iterator();
            String name = words.next();
            System.out.println("> " + call.trim());
            Method method = find(name);
            if (method == null) {
                System.out.println("  MainActivity has no such method");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = argument(types[i], words);
            }
            int toasts = ShadowToast.shownToastCount();
            Object result = method.invoke(host.activity, args);
            // a few seconds of the main looper's clock and of RxJava's, so the networks answer
            for (int second = 0; second < 3; second++) {
                host.pass(1);
                host.rxClock.advanceTimeBy(1, TimeUnit.SECONDS);
            }
            host.pass(0);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toasts: " + (ShadowToast.shownToastCount() - toasts) + ", the last: "
                        + ShadowToast.getTextOfLatestToast());
            }
            if (method.getReturnType() != void.class) {
                System.out.println("  returns " + result);
            }
            if (name.contains("Banner")) {
                printBanner();
            }
        }
    }

    /**
     * The banner's container is the view that initBanner added to the decor view.
     */
    private void printBanner() {
        ViewGroup decorView = (ViewGroup) host.activity.getWindow().getDecorView();
        if (decorView.getChildCount() < 2) {
            return;
        }
        ViewGroup container = (ViewGroup) decorView.getChildAt(decorView.getChildCount() - 1);
        System.out.println("  banner: " + (container.getChildCount() == 0 ? "empty" : container.getChildAt(0).getClass().getName())
                + (container.getVisibility() == View.VISIBLE ? ", shown" : ", hidden"));
    }

    private static Method find(String name) {
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    private Object argument(Class<?> type, Iterator<String> words) {
        if (type == Context.class) {
            return host.activity;
        } else if (type == int.class) {
            return Integer.parseInt(words.next());
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(words.next());
        } else if (type == String.class) {
            String word = words.next();
            return word.equals("\"\"") ? "" : word;
        }
        // a callback, as the game's proxy receives it
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            System.out.println("  callback " + method.getName() + "(" + (args == null ? "" : args[0]) + ")");
            return null;
        });
    }
}
