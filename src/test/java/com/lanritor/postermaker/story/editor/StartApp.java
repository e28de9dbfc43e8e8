/*
 * Launches the app as a launcher would: SplashActivity is started with an ACTION_MAIN intent, the
 * intent it starts is used to build MainActivity, and once the window is laid out, the texts of
 * all visible views are printed and checked. The window is then drawn into a bitmap and written as
 * a PNG. NATIVE graphics mode gives real pixels for that drawing, and the finally block stops the
 * server even when a check fails.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The README's start command: the app started as Android's launcher would, and the main screen
 * it reaches, printed as text and drawn to target/screenshots/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launchShowsTheMainScreen() throws Exception {
        // State is reset before the server starts, because resetState overwrites
        // RetrofitClient.baseUrl.
        TestSupport.resetState();
        ApiServer server = TestSupport.startServer();
        try {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            Intent next = TestSupport.nextStarted();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Bitmap.createBitmap throws for a width or height of 0, so drawing has to wait until
            // layout has given the window its size.
            TestSupport.waitFor(() -> main.getWindow().getDecorView().getWidth() > 0);
            List<String> texts = new ArrayList<>();
            collectTexts(main.getWindow().getDecorView(), texts);
            System.out.println("Main screen shows: " + texts);
            // All three labels must be among the visible texts, though in any order.
            assertTrue(texts.contains("Create") && texts.contains("Templates") && texts.contains("My Designs"));

            View decor = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/main_screen.png");
            // mkdirs creates target/screenshots when it is missing, so FileOutputStream does not
            // fail on a missing folder.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen drawn to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first in child order, adding every non-empty text, and skips a
     * whole subtree as soon as a view is not VISIBLE, so texts inside hidden or gone containers
     * are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
