package com.lanritor.postermaker.story.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.nativead.NativeAdLoader;
import app.util.AdHelper;
import poster.maker.app.core.shared.api.RetrofitClient;
import server.ApiServer;

/**
 * Shared steps of the tests: the API server stand-in, clean app state, and waiting for the main
 * looper and background work.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the API server stand-in on a free port and points the app at it. */
    public static ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(0, new File("stubs/data"));
        RetrofitClient.baseUrl = server.baseUrl();
        return server;
    }

    /** The app's shared state as a fresh start has it. */
    public static void resetState() {
        MyApplication.backgrounds = new java.util.ArrayList<>(java.util.Collections.singletonList(null));
        MyApplication.stickers = new java.util.ArrayList<>(java.util.Collections.singletonList(null));
        MyApplication.moreApps = new java.util.ArrayList<>();
        MyApplication.jsonData = null;
        MyApplication.templateData = null;
        MyApplication.selectedCategory = null;
        MyApplication.rewardedAd = null;
        MyApplication.rewardedVideoAd = null;
        NativeAdLoader.interstitialAd = null;
        NativeAdLoader.currentNativeAd = null;
        NativeAdLoader.nativeAds.clear();
        AdHelper.selectedRatio = "1:1";
        RetrofitClient.baseUrl = "http://127.0.0.1:9/";
    }

    /** No network at all, as the app's two connectivity checks see it. */
    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(manager);
        shadow.clearAllNetworks();
        shadow.setActiveNetworkInfo(null);
    }

    /** Runs the main looper (its clock moving on) until the condition holds, for 20 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
