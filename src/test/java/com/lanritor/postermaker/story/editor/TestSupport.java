/*
 * Static helpers that the Robolectric tests share. resetState must come first in a test's setup
 * and startServer after it, because resetState points RetrofitClient.baseUrl at a fixed local
 * address and would undo the server URL. waitFor runs the main looper in steps until a condition
 * holds; nextStarted and savePoster are built on it, so each one blocks until the app has done its
 * background work or 20 seconds have passed.
 */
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
        // Port 0 lets the system choose a free port, and the files under stubs/data are what the
        // server answers with; the caller must call stop.
        ApiServer server = new ApiServer(0, new File("stubs/data"));
        RetrofitClient.baseUrl = server.baseUrl();
        return server;
    }

    /** The app's shared state as a fresh start has it. */
    public static void resetState() {
        // Both lists begin with one null entry at index 0, so a fresh list has size 1 and loaded
        // packs begin at index 1, as SplashTest checks.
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
        // Tests that never call startServer do not keep the URL of a server from an earlier test.
        RetrofitClient.baseUrl = "http://127.0.0.1:9/";
        // As on a device, DCIM lies in the external storage that the FileProvider's external-path covers.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider keeps its roots from the first test's folders; each test has new ones.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
    }

    /** No network at all, as the app's two connectivity checks see it. */
    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(manager);
        // All networks are removed and the active network info is set to null, so neither way of
        // asking about the network reports a connection.
        shadow.clearAllNetworks();
        shadow.setActiveNetworkInfo(null);
    }

    /** Runs the main looper (its clock moving on) until the condition holds, for 20 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s limit is wall-clock time, while each round moves the looper's clock on by 50
        // ms; a task posted 2000 ms ahead therefore runs after about 40 rounds.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep gives background threads time to finish before the condition is
            // checked again.
            Thread.sleep(10);
        }
    }

    /**
     * Opens the editor on a bundled picture as Create does, adds the text, saves, and returns the
     * share screen's intent.
     */
    public static Intent savePoster(String text) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The nanoTime in the name keeps each copy separate, since Files.copy throws when the
        // target file already exists.
        File picture = new File(app.getCacheDir(), "SampleCropImage" + System.nanoTime() + ".png");
        java.nio.file.Files.copy(new File("src/main/assets/bg_general/general_2.png").toPath(), picture.toPath());
        Intent intent = new Intent(app, com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity.class)
                .putExtra("ratio", "1080:1350").putExtra("loadUserFrame", true)
                .putExtra("profile", android.net.Uri.fromFile(picture).toString());
        com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity editor =
                org.robolectric.Robolectric.buildActivity(com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity.class, intent).setup().get();
        // The tools are used only after the background picture has loaded.
        waitFor(() -> editor.backgroundView.getDrawable() != null);
        editor.findViewById(R.id.tool_add_text).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        // Saving starts another activity, and its intent is returned once that has happened.
        return nextStarted();
    }

    /** Lays the server's Sale template into the folder, as a finished download leaves it. */
    public static void copySaleTemplate(File folder) throws java.io.IOException {
        // listFiles gives null when the source folder is missing, and the loop then throws
        // NullPointerException; Files.copy also fails on a file that is already in the target
        // folder.
        folder.mkdirs();
        for (File file : new File("stubs/data/template/Sale/1").listFiles()) {
            java.nio.file.Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() throws InterruptedException {
        // A one-element array carries the value out of the lambda. getNextStartedActivity removes
        // the intent it returns, so each call gives the next started activity only once.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
